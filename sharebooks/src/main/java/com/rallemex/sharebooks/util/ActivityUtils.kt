/*
 * Finds the task on top of the activity stack through the application context's ActivityManager,
 * and checks a class name against that task's top activity.
 */
package com.rallemex.sharebooks.util

import android.app.ActivityManager
import android.content.Context

import com.rallemex.sharebooks.common.GetApplication

object ActivityUtils {

    /**
     * 是否在当前显示的App页面
     */
    fun isTopActivity(activityname: String): Boolean {
        val runningTaskInfo = getTopTask()
        // With no top task the left side is null, so any name gives false.
        return runningTaskInfo?.topActivity?.className == activityname
    }

    /**
     * 获取当前栈堆顶端的task
     */
    fun getTopTask(): ActivityManager.RunningTaskInfo? {
        val mActivityManager = GetApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningTaskInfo = mActivityManager.getRunningTasks(1)
        return if (runningTaskInfo !== null && runningTaskInfo.isNotEmpty()) runningTaskInfo[0] else null
    }

}
