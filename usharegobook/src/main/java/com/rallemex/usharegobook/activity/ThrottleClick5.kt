/*
 * Throttles the view and asks the view model to send a verification message to the entered phone
 * number.
 */
package com.rallemex.usharegobook.activity

import android.view.View

class ThrottleClick5(
    private val targetView: View,
    private val delayThreshold: Long,
    private val activity: ApplyCardMustInfoActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        targetView.isClickable = false
        targetView.postDelayed(ThrottleReset5(targetView), delayThreshold)
        // The pending reset only restores targetView.isClickable, not this enabled flag, so
        // sendMessage stays disabled after this listener returns.
        activity.mViewBinding.sendMessage.isEnabled=false
        activity.viewModel.sendMessage(activity.mViewBinding.telephoneValue.text.toString())
    }

}
