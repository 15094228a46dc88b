/*
 * Countdown on a one-second interval that rewrites the activity's sendMessage button text each
 * tick, then re-enables it with the get_message text when time runs out.
 */
package com.rallemex.usharegobook.activity

import android.os.CountDownTimer
import com.rallemex.usharegobook.R

class MustInfoCountDownTimer(
    private var activity: ApplyCardMustInfoActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        this.activity.mViewBinding.sendMessage.apply {
            isEnabled = true
            text = activity.getString(R.string.get_message)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, e.g. 59 400 ms shows 59.
        activity.mViewBinding.sendMessage.text =
            activity.getString(R.string.second, (millisUntilFinished / 1000).toString())
    }

}
