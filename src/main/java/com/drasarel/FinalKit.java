/*
 * Static helpers that reach the Application instance held by BaseApplication, so every call needs
 * that application's onCreate to have run. The preference getters and setters share one private
 * SharedPreferences file named after the package. The put methods use apply, which writes to disk
 * in the background while the new value is visible to fetches at once.
 */
package com.drasarel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.drasarel.base.BaseApplication;

import java.io.File;

/**
 * Helpers over the application context: preferences in the file named after the package, the
 * device id, the cache folder and text filling.
 */
public class FinalKit {

    public static Context getContext() {
        return BaseApplication.get();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    private static SharedPreferences prefs() {
        return getContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    }

    public static String fetchString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean fetchBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static Float fetchFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    public static void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public static int fetchInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * The phone's IMEI; where the system withholds it, the device's ANDROID_ID.
     */
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId may return null, or throw SecurityException when the phone permission is
            // missing; both cases fall through to ANDROID_ID.
            String imei = tm.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A folder under the external cache when storage is mounted, else under the internal cache.
     */
    public static String getDiskCacheDir(String name) {
        // getExternalCacheDir can be null even when storage reports mounted, hence the second
        // check.
        File cache = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && getContext().getExternalCacheDir() != null
                ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        File dir = new File(cache, name);
        // The path is returned even if mkdirs fails or the folder already exists.
        dir.mkdirs();
        return dir.getPath();
    }

    public static void fill(TextView view, Object value) {
        // String.valueOf turns null into the text "null" and numbers into their decimal text.
        view.setText(String.valueOf(value));
    }
}
