package com.rallemex.sharebooks.util

import android.app.ActivityManager
import android.content.Context

/**
 * 系统状态
 */
object SystemUtils {
    /** Whether the package has a task (an activity stack) running. */
    fun isAppAlive(context: Context, packageName: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        @Suppress("DEPRECATION")
        return manager.getRunningTasks(100).any { it.baseActivity?.packageName == packageName }
    }
}
