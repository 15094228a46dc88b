/*
 * Collects a phone number, checks it on every change, and either asks LoginPresenter for a
 * verification code or, for numbers matched by Constant.TEST_PHONE, goes straight to
 * LoginAcitivity3. The submit button and the keyboard action both lead to sendInfo. The presenter
 * answers through getVerifyCode or fail. The number is read with spaces removed before it is
 * checked or sent. An RxBus message of type 3 closes the screen.
 */
package com.rallemex.sharebooks.operation.ui.common

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.empty.EmptyTextWatcher
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.LoginPresenter
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.EncryptUtils
import com.rallemex.sharebooks.util.FormatUtil
import com.rallemex.sharebooks.util.IMEUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.TelTextChangeListener
import com.rallemex.sharebooks.util.ToastUtils
import kotlinx.android.synthetic.main.activity_login2.*

class LoginActivity2 : BaseActivity<LoginPresenter>(), CommonViewInterface.LoginActivityView {
    // The presenter calls this with the verification-code response. Navigation happens only when
    // checkData accepts it, so a rejected request leaves the user on this screen.
    override fun getVerifyCode(commonData: CommonData) {
        if (checkData(commonData)) {
            toActivity()
        }

    }

    // Passes the number under the key TEL, with spaces stripped the same way isPhone strips them.
    private fun toActivity() {
        startActivity(
            this, LoginAcitivity3::class.java,
            arrayOf("TEL"), arrayOf(edit_content.text.toString().replace(" ", ""))
        )
    }

    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        if (data.type == 3) {
            finish()
        }
    }

    override fun fail(code: Int, e: Throwable) {
        // Only failures with code 0 produce a message. Any other code is dropped here.
        if (code == 0) {
            showFailText(null, e, false)
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_login2

    override fun init() {
        RxViewUtils.throttleFirstClick(submit, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                sendInfo()
            }
        })
        edit_content.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                TelTextChangeListener.telTextChangeListener(edit_content, s, start, before)
                // Checked again after every text change, so the button is enabled only while the
                // current text passes FormatUtil.isPhone.
                val isEnable = isPhone()
                submit.isEnabled = isEnable
            }
        })
        edit_content.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (isPhone()) {
                    sendInfo()
                } else {
                    ToastUtils.showShort("请填写正确的手机号码")
                }
                // Returning true consumes every editor action, even when the number is invalid and
                // only the toast is shown.
                return true
            }

        })

    }

    private fun sendInfo() {
        // Hides the keyboard first, so it closes whether the request goes ahead or the toast
        // appears.
        IMEUtils.hideSoftInput(edit_content)
        if (isPhone()) {
            val telPhone = edit_content.text.toString().replace(" ", "")
            // The signature is the MD5 string of the number followed by Constant.KEY. It is sent
            // together with the number.
            val telSign = EncryptUtils.encryptMD5ToString(telPhone + Constant.KEY)
            // Numbers matched here skip the server request, so getVerifyCode is never called for
            // them.
            if (Constant.TEST_PHONE.contains(telPhone)) {
                toActivity()
            } else {
                // The response arrives later in getVerifyCode, or in fail on error.
                mPresenter.getVerifyCode(telPhone, telSign, "REGISTER")
            }
        } else {
            ToastUtils.showShort("请填写正确的手机号码")
        }
    }

    private fun isPhone(): Boolean {
        val telPhone = edit_content.text.toString().replace(" ", "")
        return FormatUtil.isPhone(telPhone)
    }

    // Injects this activity through DaggerCommonComponent, with CommonModule built around this
    // view.
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this))
            .build().inject(this)
    }
}
