package com.rallemex.usharegobook.fragment

import android.view.View

// Toggles the grid between 1 and 4 columns, ignoring clicks during the throttle delay.
internal class InitThrottleClickListener1(
    private val view: View,
    private val thresholdMillis: Long,
    private val fragment: TerminalBookScanFragment
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Disabled first, so taps during the delay cannot toggle twice.
        view.isClickable = false
        view.postDelayed(InitThrottleEnableRunnable1(view), thresholdMillis)
        // Any value other than 1 becomes 1.
        fragment.HORIZONTAL_NUMBER = (if (fragment.HORIZONTAL_NUMBER == 1) 4 else 1)
        fragment.mAdapter?.notifyDataSetChanged()
    }

}
