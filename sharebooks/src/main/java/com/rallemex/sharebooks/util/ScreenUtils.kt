/*
 * Converts dp to pixels and reads the status bar height from the system's resources.
 */
package com.rallemex.sharebooks.util

import android.content.Context
import android.content.res.Resources

/**
 * 屏幕尺寸换算
 */
object ScreenUtils {
    fun dpToPxInt(dp: Float): Int {
        // Adding 0.5f rounds; e.g. 5 dp at density 2.75 gives 13.75 + 0.5 = 14 px.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Zero when the platform defines no such dimension.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
