/*
 * Disables the view, re-enables it after thresholdMillis, then clears inBook and opens the
 * scanner.
 */
package com.rallemex.usharegobook.fragment

import android.view.View

internal class InitThrottleScanListener2(
    private val view: View,
    private val thresholdMillis: Long,
    private val fragment: TerminalBookScanFragment
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        view.postDelayed(
            InitThrottleEnableRunnable2(
                view
            ), thresholdMillis
        )
        // Must be set before openScan, since callbacks such as BookActionCallback branch on it.
        fragment.inBook = false
        fragment.openScan()
    }

}
