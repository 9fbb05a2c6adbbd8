/*
 * Stand-in for Megvii's ID-card SDK (not served here).
 */
package com.megvii.idcard.sdk;

import android.content.Context;

public class IDCard {
    /**
     * The SDK's id in licence requests.
     */
    public static long getApiName() {
        return 2001;
    }

    /**
     * Seconds since the epoch until which the SDK is authorised: none, so 0.
     */
    public static long getApiExpication(Context context) {
        return 0;
    }
}
