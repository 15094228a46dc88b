package com.rallemex.usharegobook.activity

import android.content.Context
import android.view.View

/**
 * Click listener that makes view unclickable for interval ms after each click, then hands the
 * click to doClick.
 */
abstract class CommonThrottleClickListener(
    private val view: View,
    private val interval: Long,
    val context: Context
) : View.OnClickListener {

    override fun onClick(v: View?) {
        view.isClickable = false
        view.postDelayed({ view.isClickable = true }, interval)
        doClick(v)
    }

    abstract fun doClick(v: View?)
}
