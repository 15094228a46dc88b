/*
 * Lets the user confirm or change the phone number used for a transaction. A text watcher runs
 * `TelTextChangeListener` on each edit, enables `submit` only for a valid number, and switches the
 * button label. On click, the account's own number or any entry in `Constant.TEST_PHONE` finishes
 * the screen at once through `setOK`. Any other number asks the presenter for a verification code,
 * and a successful reply opens `CardTelephoneActivity2` with request code 0. When that screen
 * returns `RESULT_OK`, `setOK` passes the number back to this screen's caller.
 */
package com.rallemex.sharebooks.operation.ui.card

import android.app.Activity
import android.content.Intent
import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.empty.EmptyTextWatcher
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.CardTelephonePresenter
import com.rallemex.sharebooks.util.EncryptUtils
import com.rallemex.sharebooks.util.FormatUtil
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.TelTextChangeListener
import com.rallemex.sharebooks.util.ToastUtils
import kotlinx.android.synthetic.main.activity_card_telephone.*

class CardTelephoneActivity: BaseActivity<CardTelephonePresenter>(), CommonViewInterface.CardTelephoneActivityActivity {
    override fun setLayoutId(): Int {
        return R.layout.activity_card_telephone
    }

    override fun init() {
        initStatusBar(all_title_bar)
        txt_bar_title.text = "验证信息"
        // The prompt shows the logged-in user's name and account number from `mUserHelper`.
        info.text = "当前${mUserHelper.userName}账号手机号码为${mUserHelper.useAccount}，您可以使用" +
                "当前账号或使用其他号码办理业务。"
        edit_content.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The field is handed to `TelTextChangeListener` before the checks, and every
                // later read strips spaces, so any spaces in the field never affect validation or
                // comparison.
                TelTextChangeListener.telTextChangeListener(edit_content, s, start, before)
                val enable = isPhone()
                submit.isEnabled = enable
                val replace = s.toString().replace(" ", "")
                // This must match the condition in the click handler, or the label would promise
                // one action while the click performs the other.
                if (replace == mUserHelper.useAccount
                        || Constant.TEST_PHONE.contains(replace)) {
                    submit.text = "开始办理业务"
                } else {
                    submit.text = "发送验证码"
                }
            }
        })
        // Prefilling after the watcher is attached makes the watcher run once, so the button state
        // and label already match the account number.
        edit_content.setText(mUserHelper.useAccount)
        RxViewUtils.throttleFirstClick(submit, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                if (isPhone()) {
                    val replace = edit_content.text.toString().replace(" ", "")
                    // For example, if the field equals `useAccount` once spaces are removed, no
                    // code is requested and the number is returned immediately.
                    if (replace == mUserHelper.useAccount || Constant.TEST_PHONE.contains(replace)) {
                        setOK()
                    } else {
                        // Request signature: MD5 of the phone number followed by the app key
                        val md5 = EncryptUtils.encryptMD5ToString(replace + Constant.KEY)
                        // The presenter reports success through `getVerifyCode(CommonData)` and
                        // errors through `fail`.
                        mPresenter.getVerifyCode(replace, md5, "TRANSACTION")
                    }
                } else {
                    ToastUtils.showShort("请输入正确的电话号码")
                }
            }
        })
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun getVerifyCode(t: CommonData) {
        if (checkData(t)) {
            // The number is re-read from the field rather than captured at click time.
            val trim = edit_content.text.toString().replace(" ", "")
            ToastUtils.showShort("验证码已发送至$trim")
            // Request code 0 is the value `onActivityResult` checks for.
            startActivity(this, CardTelephoneActivity2::class.java,
                    arrayOf(CardTelephoneActivity2.TELEPHONE), arrayOf(trim), 0)
        }
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled second screen or any other request code leaves this screen open for another
        // try.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setOK()
        }
    }

    // The result extra `"data"` carries the number with spaces removed.
    private fun setOK() {
        val trim = edit_content.text.toString().replace(" ", "")
        val intent = Intent()
        intent.putExtra("data", trim)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun isPhone(): Boolean {
        val trim = edit_content.text.toString().replace(" ", "")
        return FormatUtil.isPhone(trim)
    }
}
