// Stand-in for AutoLayout (hongyang, com.zhy:autolayout): the library is not served by any
// registry here. Screen measurements.
package com.zhy.autolayout.utils;

import android.content.Context;

public class ScreenUtils {

    /** The platform's status bar height in px, or 0 when the platform names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
