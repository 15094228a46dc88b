// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2): the library is not served by any
// registry here. The platform's grant dialog is device UI that is not present, so a request
// answers from the permissions the app holds now.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    /** One per caller, so each answers for the application of its own context. */
    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /** Emits, on subscription, true when every one of the permissions is granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
            }
            return true;
        });
    }
}
