/*
 * Runs a login screen that signs in with a phone number and a six-digit SMS code. Button clicks
 * and the keyboard's Go action check the input locally, then call the view model. Its sendResult
 * and loginResult LiveData drive the screen. A sent code starts a 60-second countdown on the
 * get-code button. A login result closes the screen with RESULT_OK, showing a RegisterDialog first
 * when the result is "REGISTER".
 */
package com.rallemex.usharegobook.activity

import android.os.CountDownTimer
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityPhoneLoginBinding
import com.rallemex.usharegobook.lifecycleobserver.CountDownTimerLifecycleObserver
import com.rallemex.usharegobook.model.PhoneLoginViewModel
import com.rallemex.usharegobook.util.IMEUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.isPhone
import com.rallemex.usharegobook.view.RegisterDialog

class PhoneLoginActivity : BaseActivity<PhoneLoginViewModel>() {
    private val viewBinding by lazy { ActivityPhoneLoginBinding.inflate(layoutInflater) }
    private var countDownTimerUtils: CountDownTimer? = null
    override fun initMutableLiveDataObserve() {
        // On true the button stays disabled and a countdown starts. On false it is re-enabled, so
        // the user can ask again after the click handler disabled it.
        viewModel.sendResult.observe(this, {
            when (it) {
                true -> {
                    mViewBinding.getMessage.isEnabled = false
                    mViewBinding.getMessage.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_33
                        )
                    )
                    // Counts down 60000 ms in 1000 ms ticks. Each tick shows whole seconds through
                    // integer division, so 59999 ms left shows "59".
                    countDownTimerUtils = object : CountDownTimer(
                        60000,
                        1000
                    ) {
                        // When the countdown ends, the button's enabled state, red color and
                        // original label come back, so a new code can be requested.
                        override fun onFinish() {
                            mViewBinding.getMessage.isEnabled = true
                            mViewBinding.getMessage.setTextColor(
                                ContextCompat.getColor(
                                    this@PhoneLoginActivity,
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
                    // A new timer is built for each successful send, and this field holds the
                    // latest one for onDestroy to cancel.
                    countDownTimerUtils!!.start()
                }
                false -> {
                    mViewBinding.getMessage.isEnabled = true
                }
            }
        })
        viewModel.loginResult.observe(this, {
            if (it == "REGISTER") {
                // The dialog's callback decides whether IdCardBindActivity opens with true before
                // the screen finishes. Both branches still return RESULT_OK.
                registerDialog = RegisterDialog(this) { upload ->
                    when (upload) {
                        true -> {
                            IdCardBindActivity.startActivity(
                                this,
                                true
                            )
                            setResult(RESULT_OK)
                            finish()
                        }
                        false -> {
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                }
                registerDialog!!.show()
            } else {
                // Any result other than "REGISTER" counts as a finished login and closes the
                // screen directly.
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    override fun init() {
        lifecycle.addObserver(CountDownTimerLifecycleObserver(countDownTimerUtils))

        val getMessage = mViewBinding.getMessage
        getMessage.setOnClickListener {
            // ignore repeated clicks for 500 ms
            getMessage.isClickable = false
            getMessage.postDelayed({ getMessage.isClickable = true }, 500)
            val value = mViewBinding.phoneValue.text.toString()
            if (value.isPhone) {
                // The button is disabled before the request goes out, so no second send can start
                // while one is pending. sendResult later decides whether it comes back on.
                mViewBinding.getMessage.isEnabled = false
                viewModel.sendMessage(value)
            } else
                ViewUtils.setViewShake(
                    mViewBinding.txtPhone,
                    mViewBinding.phoneValue
                )
        }

        val submit = mViewBinding.submit
        submit.setOnClickListener {
            // ignore repeated clicks for 500 ms
            submit.isClickable = false
            submit.postDelayed({ submit.isClickable = true }, 500)
            login()
        }

        // Go on the code field runs the same login as the submit button and hides the keyboard.
        // Returning true consumes the action, and other actions fall through with false.
        mViewBinding.messageValue.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO -> {
                    login()
                    IMEUtils.hideSoftInput(mViewBinding.messageValue)
                    true
                }
                else ->
                    false
            }
        }
    }

    /**
     * Set only when loginResult reports "REGISTER".
     */
    private var registerDialog: RegisterDialog? = null

    /**
     * Checks the phone with isPhone and requires the code to be exactly six characters. On a
     * failure it shakes that label and field and returns without calling the view model. The third
     * argument is the current time in milliseconds, as text.
     */
    fun login(){
        val value = mViewBinding.phoneValue.text.toString()
        if (!value.isPhone) {
            ViewUtils.setViewShake(
                mViewBinding.txtPhone,
                mViewBinding.phoneValue
            )
            return
        }
        val message = mViewBinding.messageValue.text.toString()
        if (message.length != 6) {
            ViewUtils.setViewShake(
                mViewBinding.txtMessage,
                mViewBinding.messageValue
            )
            return
        }
        viewModel.userLogin(
            value,
            message,
            System.currentTimeMillis().toString()
        )
    }

    /**
     * Cancelling first stops any further onTick or onFinish calls, which would change the button's
     * text and color after the activity is destroyed.
     */
    override fun onDestroy() {
        countDownTimerUtils?.cancel()
        super.onDestroy()
    }

    /**
     * The binding is inflated lazily on first access, and the base class reads it through this
     * property.
     */
    override val mViewBinding: ActivityPhoneLoginBinding get() = viewBinding

    override fun getTitleSting(): String = getString(R.string.user_login)

}
