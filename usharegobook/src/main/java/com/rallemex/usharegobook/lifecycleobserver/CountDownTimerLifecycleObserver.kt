/*
 * Cancels each countdown timer it was given, skipping nulls, when the observed owner is destroyed,
 * so no timer fires after that; onCreate only calls the default.
 */
package com.rallemex.usharegobook.lifecycleobserver

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 倒计时对象的生命周期
 * @property countDownTimer Array<out CountDownTimer?>
 */
class CountDownTimerLifecycleObserver(vararg countDownTimer: CountDownTimer?):DefaultLifecycleObserver {
    var countDownTimer:Array<out CountDownTimer?> = countDownTimer
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        countDownTimer.forEach {
            it?.cancel()
        }
    }
}
