/*
 * Maps five HTTP-style status numbers to enum constants and back. Each constant stores its number,
 * value() returns it, and valueOf(int) turns a number into a constant.
 */
package com.drasarel.http.bean;

/**
 * 状态码封装.
 */
public enum ResultCode {

    /**
     * 错误
     */
    FAIL(404),
    /**
     * 成功
     */
    SUCCESS(200),
    /**
     * 异常
     */
    EXCEPTION(500),
    /**
     * 未授权
     */
    UNAUTHORIZED(401),
    /**
     * 其它
     */
    OTHER(503);

    private int value;

    ResultCode(int value) {
        this.value = value;
    }

    public static ResultCode valueOf(int value) {
        switch (value) {
            case 404:
                return ResultCode.FAIL;
            case 200:
                return ResultCode.SUCCESS;
            case 500:
                return ResultCode.EXCEPTION;
            case 401:
                return ResultCode.UNAUTHORIZED;
            case 503:
                return ResultCode.OTHER;
        }
        // Any number outside the five listed, such as 302, falls back to FAIL rather than
        // throwing.
        return ResultCode.FAIL;
    }

    public int value() {
        return this.value;
    }

}
