/*
 * Posted by ThrottleClick9 to make its throttled view clickable again.
 */
package com.rallemex.usharegobook.activity

import android.view.View

class ThrottleReset9(private val targetView: View) : Runnable {
    override fun run() {
        targetView.isClickable = true
    }
}
