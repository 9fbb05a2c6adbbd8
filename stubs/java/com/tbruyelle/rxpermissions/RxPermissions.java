/*
 * Stand-in for com.tbruyelle.rxpermissions (not served here). request() emits true when every
 * permission is granted; otherwise it asks the system from the context, or from the activity in
 * front when the context is not an Activity, and emits false.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.drasarel.base.BaseApplication;

import rx.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                Activity activity = context instanceof Activity ? (Activity) context : BaseApplication.get().getCurrentActivity();
                if (activity != null) {
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                }
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
