/*
 * Collects the new phone number, the middle step between the two verification screens of
 * ChangeTelePhoneActivity2. Spaces are stripped from the input before each check, so the
 * formatting applied by TelTextChangeListener never reaches validation or the request. A number
 * that passes FormatUtil.isPhone and differs from the current account is sent with an MD5 token to
 * request a "CHANGE" verification code. On success the number is forwarded to
 * ChangeTelePhoneActivity2 as its TELEPHONE extra, which switches that screen to its second step.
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
import com.rallemex.sharebooks.operation.presenter.ChangeTelePresenter3
import com.rallemex.sharebooks.util.EncryptUtils
import com.rallemex.sharebooks.util.FormatUtil
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.TelTextChangeListener
import com.rallemex.sharebooks.util.ToastUtils
import kotlinx.android.synthetic.main.activity_change_tele_phone3.*

class ChangeTelePhoneActivity3 : BaseActivity<ChangeTelePresenter3>(), CommonViewInterface.ChangeTelePhoneActivityView3 {
    /**
     * 获取验证码结果
     */
    override fun getVerifyCode(t: CommonData) {
        // Runs only when checkData(t) accepts the response; the number is re-read from the field
        // without spaces.
        if(checkData(t)){
            val phone = edit_content.text.toString().replace(" ", "")
            ToastUtils.showLong("验证码已发送至$phone,请填入验证码")
            // Passing a non-empty TELEPHONE makes ChangeTelePhoneActivity2 call updateAccountAgain
            // instead of updateAccountFirst.
            startActivity(mContext, ChangeTelePhoneActivity2::class.java, arrayOf(ChangeTelePhoneActivity2.TELEPHONE), arrayOf(phone))
            finish()
        }
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, code == 0)
    }


    override fun init() {
        initStatusBar(all_title_bar)
        txt_bar_title.text = "修改绑定手机号码"
        RxViewUtils.throttleFirstClick(submit,  object : RxViewUtils.RxViewOnClickListener{
            override fun onClick(view: View) {
                sendInfo()
            }
        })
        edit_content.addTextChangedListener(object : EmptyTextWatcher(){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The input is reformatted first, and then submit is enabled only while the
                // spaceless text is a valid phone number.
                TelTextChangeListener.telTextChangeListener(edit_content, s, start, before)
                submit.isEnabled = isPhone()
            }
        })

        edit_content.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if(isPhone()){
                    sendInfo()
                }else{
                    ToastUtils.showShort("请填写正确的手机号码")
                }
                return true
            }
        })
    }

    // Sends the code request, refusing a number equal to the current account from
    // mUserHelper.getUseAccount().
    private fun sendInfo() {
        val phone = edit_content.text.toString().replace(" ", "")
        if(phone == mUserHelper.getUseAccount()){
            ToastUtils.showShort("请输入一个新的手机号码")
        }else{
            // The token is the MD5 string of the phone number followed by Constant.KEY and is sent
            // with the number and the "CHANGE" type.
            val token = EncryptUtils.encryptMD5ToString(phone + Constant.KEY)
            mPresenter.getVerifyCode(phone, token, "CHANGE")
        }
    }

    // Validates the field after removing the spaces the formatter inserts.
    private fun isPhone(): Boolean {
        val tele = edit_content.text.toString().replace(" ", "")
        return FormatUtil.isPhone(tele)
    }

    override fun setLayoutId(): Int = R.layout.activity_change_tele_phone3

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this)).build().inject(this)
    }
}
