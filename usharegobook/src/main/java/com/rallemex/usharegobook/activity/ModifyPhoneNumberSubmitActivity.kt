/*
 * Collects a new phone number and a six-character message code, then asks
 * ModifyPhoneNumberViewModel first to send the code and then to change the number. The get-message
 * button is disabled while a send is pending. A true sendResult starts a 60-second countdown on
 * that button, and a false one re-enables it. Both the submit button and the keyboard's send
 * action go through modifyPhoneNumber. A true mModifyPhoneNumberResult logs the user out and
 * closes the screen.
 */
package com.rallemex.usharegobook.activity

import android.os.CountDownTimer
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityModifyPhoneNumberSubmitBinding
import com.rallemex.usharegobook.lifecycleobserver.CountDownTimerLifecycleObserver
import com.rallemex.usharegobook.model.ModifyPhoneNumberViewModel
import com.rallemex.usharegobook.util.IMEUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.isPhone
import com.rallemex.usharegobook.util.setThrottleListener

class ModifyPhoneNumberSubmitActivity : BaseActivity<ModifyPhoneNumberViewModel>() {

    /**
     * Holds the countdown started after a successful send; it stays null until then.
     */
    private var mCountDownTimerUtils: CountDownTimer? = null
    override val mViewBinding: ActivityModifyPhoneNumberSubmitBinding by lazy {
        ActivityModifyPhoneNumberSubmitBinding.inflate(layoutInflater)
    }

    override fun initMutableLiveDataObserve() {
        viewModel.sendResult.observe(this, Observer<Boolean?> {
            if (it == true) {
                mViewBinding.getMessage.isEnabled = false
                mViewBinding.getMessage.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_33
                    )
                )
                // 60000 ms total with a tick every 1000 ms. Integer division truncates, so 59400
                // ms left shows 59.
                mCountDownTimerUtils = object : CountDownTimer(60000, 1000) {
                    override fun onFinish() {
                        mViewBinding.getMessage.isEnabled = true
                        mViewBinding.getMessage.setTextColor(
                            ContextCompat.getColor(
                                this@ModifyPhoneNumberSubmitActivity,
                                R.color.red
                            )
                        )
                        mViewBinding.getMessage.text = getString(R.string.get_message)
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        mViewBinding.getMessage.text = getString(
                            R.string.second,
                            (millisUntilFinished / 1000).toString()
                        )
                    }
                }
                mCountDownTimerUtils?.start()
                // Hands the new timer to a CountDownTimerLifecycleObserver on this activity's
                // lifecycle, and each true result adds another observer.
                lifecycle.addObserver(CountDownTimerLifecycleObserver(mCountDownTimerUtils))
            } else if (it == false) {
                // A false result only re-enables the button for another attempt; a null result
                // changes nothing.
                mViewBinding.getMessage.isEnabled = true
            }
        })
        viewModel.mModifyPhoneNumberResult.observe(this) {
            if (it) {
                // The user is logged out once the number has changed, before this screen closes.
                mUserHelper.logout()
                finish()
            }
        }
    }

    override fun init() {
        lifecycle.addObserver(CountDownTimerLifecycleObserver(mCountDownTimerUtils))
        mViewBinding.getMessage.setThrottleListener {
            val phoneValue = mViewBinding.phoneValue.text.toString()
            if (phoneValue.isPhone()) {
                // Disabled before the request, so the button stays inert until sendResult reports
                // back.
                mViewBinding.getMessage.isEnabled = false
                viewModel.sendMessage(phoneValue)
            } else {
                ViewUtils.setViewShake(
                    mViewBinding.txtPhone,
                    mViewBinding.phoneValue
                )
            }
        }
        mViewBinding.submit.setThrottleListener {
            modifyPhoneNumber()
        }
        // Returning true consumes the send action; any other action returns false and falls
        // through to default handling.
        mViewBinding.messageValue.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                modifyPhoneNumber()
                IMEUtils.hideSoftInput(mViewBinding.messageValue)
                true
            } else
                false
        }

    }

    /**
     * Checks the phone first and then the code, and calls the view model only when both pass;
     * otherwise the failing field and its label shake.
     */
    private fun modifyPhoneNumber() {
        val phoneValue = mViewBinding.phoneValue.text.toString()
        if (phoneValue.isPhone()) {
            val messageValue = mViewBinding.messageValue.text.toString()
            // Only the length is checked, so "12345" shakes while any six characters, such as
            // "123456", are submitted.
            if (messageValue.length == 6) {
                viewModel.modifyPhoneNumber(phoneValue, messageValue)
            } else {
                ViewUtils.setViewShake(mViewBinding.txtMessage, mViewBinding.messageValue)
            }
        } else {
            ViewUtils.setViewShake(mViewBinding.txtPhone, mViewBinding.phoneValue)
        }
    }

    override fun getTitleSting(): String {
        return getString(R.string.modify_the_bound_mobile_phone_number)
    }

}
