/*
 * Static holder for the application Context. getContext returns null until init runs.
 */
package com.rallemex.sharebooks.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

public class GetApplication {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(@NonNull Context context) {
        // Keeps the application context rather than the passed one, so no Activity is held.
        GetApplication.context = context.getApplicationContext();
    }

    public static Context getContext()
    {
        return context;
    }
}
