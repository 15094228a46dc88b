package com.rallemex.usharegobook.fragment

import android.view.View

// Re-enables the view once the throttle delay has passed.
internal class InitThrottleEnableRunnable1(private val view: View) :
    Runnable {
    /**
     * Undoes the isClickable = false that InitThrottleClickListener1 set before posting this.
     */
    override fun run() {
        view.isClickable = true
    }

}
