package com.rallemex.usharegobook.activity

import android.content.Context
import android.os.CountDownTimer

/**
 * Countdown of sendThis ms after a verification code was sent, ticking once a second; time is the
 * screen whose send button the subclass updates.
 */
abstract class CommonSendCodeCountDownTimer(val time: Context, sendThis: Long) :
    CountDownTimer(sendThis, 1000L)
