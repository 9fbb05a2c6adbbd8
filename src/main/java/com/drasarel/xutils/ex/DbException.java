package com.drasarel.xutils.ex;

/**
 * A failed database call.
 */
public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
