/*
 * Makes its target view unclickable, posts ThrottleReset1 to restore it after delayThreshold
 * milliseconds, then finishes the activity.
 */
package com.rallemex.usharegobook.activity

import android.view.View

class ThrottleClick1(
    private val targetView: View,
    private val delayThreshold: Long,
    private val activity: ApplyCardMustInfoActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        targetView.isClickable = false
        targetView.postDelayed(ThrottleReset1(targetView), delayThreshold)
        activity.finish()
    }

}
