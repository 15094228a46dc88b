package com.rallemex.sharebooks.util.bar

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.WindowManager

/**
 * 状态栏：内容延伸到状态栏下，状态栏着色或透明，以及状态栏文字深浅
 */
object StatusBarUtil {

    /**
     * useThemeColor paints the bar with the colour resource colorRes, otherwise it is transparent.
     * withoutUseStatusBarColor asks for dark status bar text (API 23 and above).
     */
    fun setStatusBar(activity: Activity, useThemeColor: Boolean, withoutUseStatusBarColor: Boolean, colorRes: Int) {
        val window = activity.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = if (useThemeColor) ContextCompat.getColor(activity, colorRes) else Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && withoutUseStatusBarColor) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /** useDark: dark text and icons for a light status bar (API 23 and above). */
    fun setStatusTextColor(useDark: Boolean, activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        activity.window.decorView.systemUiVisibility = if (useDark) {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
