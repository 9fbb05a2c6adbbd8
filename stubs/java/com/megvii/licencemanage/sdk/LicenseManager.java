/*
 * Stand-in for Megvii's licence manager (not served here); it stands for the device licence
 * check. It builds the licence request from its caller's values, but no licence is ever held:
 * authTime() is false and setLicense() accepts nothing.
 */
package com.megvii.licencemanage.sdk;

import android.content.Context;

public class LicenseManager {
    private long authTime;

    public LicenseManager(Context context) {
    }

    public void setAuthTime(long authTime) {
        this.authTime = authTime;
    }

    /**
     * The request the licence server is asked with: device id, days wanted, the SDKs' names and
     * the time the SDKs are authorised until.
     */
    public String getContent(String uuid, int days, long[] apiNames) {
        StringBuilder content = new StringBuilder("uuid=").append(uuid).append("&days=").append(days).append("&apis=");
        for (int i = 0; i < apiNames.length; i++) {
            content.append(i == 0 ? "" : ",").append(apiNames[i]);
        }
        return content.append("&authTime=").append(authTime).toString();
    }

    public boolean authTime() {
        return false;
    }

    public boolean setLicense(String license) {
        return false;
    }
}
