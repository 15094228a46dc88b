/*
 * Click helper that makes the view unclickable for thresholdMillis after each click, then runs
 * block, so quick repeated taps are ignored.
 */
package com.rallemex.usharegobook.util

import android.view.View

/**
 * 防点击
 */
fun View.setThrottleListener(thresholdMillis: Long = 500L, block: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
            isClickable = false
            this@setThrottleListener.postDelayed({
                this@setThrottleListener.isClickable = true
            }, thresholdMillis)

            block.invoke()
        }
    })
}
