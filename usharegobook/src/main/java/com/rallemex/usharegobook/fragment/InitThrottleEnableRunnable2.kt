package com.rallemex.usharegobook.fragment

import android.view.View

// Re-enables the view once the throttle delay has passed.
internal class InitThrottleEnableRunnable2(private val view: View) :
    Runnable {
    override fun run() {
        // Counterpart of the isClickable = false in InitThrottleScanListener2.
        view.isClickable = true
    }

}
