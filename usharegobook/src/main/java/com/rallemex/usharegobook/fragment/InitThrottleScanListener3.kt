/*
 * Same throttled click as InitThrottleScanListener2, except that it sets inBook to true before
 * opening the scanner.
 */
package com.rallemex.usharegobook.fragment

import android.view.View

internal class InitThrottleScanListener3(
    private val view: View,
    private val thresholdMillis: Long,
    private val fragment: TerminalBookScanFragment
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        view.postDelayed(
            InitThrottleEnableRunnable3(
                view
            ), thresholdMillis
        )
        // With inBook true, BookActionCallback calls the bookInfoShare variants instead of the
        // takeBook ones.
        fragment.inBook = true
        fragment.openScan()
    }

}
