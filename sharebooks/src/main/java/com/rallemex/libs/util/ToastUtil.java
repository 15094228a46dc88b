package com.rallemex.libs.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts over the application context. init(Context) must run (in the Application) first; the calls
 * belong on the UI thread.
 */
public class ToastUtil {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String text) {
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showLong(String text) {
        Toast.makeText(appContext, text, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(String text) {
        showLong(text);
    }

    public static void showNotice(String text) {
        showLong(text);
    }
}
