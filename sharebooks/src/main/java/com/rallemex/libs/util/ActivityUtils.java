package com.rallemex.libs.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts screens. A null intent (a tap that opens nothing) is ignored.
 */
public class ActivityUtils {

    public static void startActivity(Activity activity, Intent intent) {
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static void start(Activity activity, Intent intent) {
        startActivity(activity, intent);
    }
}
