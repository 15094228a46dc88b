/*
 * Runs a four-second countdown with one-second ticks and shows the remaining seconds as text in
 * timeTxt. The timer is kept in mCountDownTimerUtils. stopTime and onCleared both cancel it and
 * clear the reference, so a stopped timer posts no further ticks.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseViewModel

class FirstViewModel(application: Application):BaseViewModel(application) {
    private var mCountDownTimerUtils: CountDownTimer? = null
    val timeTxt=MutableLiveData<String>()

    fun init() {
        mCountDownTimerUtils = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so a tick at 3999 ms shows 3.
                timeTxt.value = getString(R.string.out) + millisUntilFinished / 1000
            }

            override fun onFinish() {
                // null tells observers that the countdown has ended.
                timeTxt.value = null
            }
        }.start()
    }

    override fun onCleared() {
        super.onCleared()
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils!!.cancel()
            mCountDownTimerUtils = null
        }
    }

    fun stopTime() {
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils!!.cancel()
            mCountDownTimerUtils = null
        }
    }
}
