/*
 * Shows the first login screen. The submit button moves on to LoginActivity2 only when the
 * agreement checkbox is ticked, and two links open the user agreement and the privacy policy.
 * Every button goes through throttleFirstClick.
 */
package com.rallemex.sharebooks.operation.ui.common

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseActivity
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : AbstractBaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        RxViewUtils.throttleFirstClick(submit,
            RxViewUtils.RxViewOnClickListener {
                if (check_box.isChecked) {
                    startActivity(this@LoginActivity, LoginActivity2::class.java)
                    // Finishing here keeps this screen off the back stack once the user has moved
                    // on.
                    finish()
                } else {
                    ToastUtils.showShort("请先同意用户协议和隐私政策")
                }
            })
        RxViewUtils.throttleFirstClick(user_agreement,
            RxViewUtils.RxViewOnClickListener {
                // Opens the user agreement page in WebViewActivity under the given title.
                WebViewActivity.startActivity(
                    this@LoginActivity,
                    "http://www.bookshare.example/readshareadmin/public/port/text/userProtocol",
                    "关于我们",
                    false
                )
            })
        RxViewUtils.throttleFirstClick(privacy_policy,
            RxViewUtils.RxViewOnClickListener {
                // This screen is not finished, so pressing back from the policy returns here.
                startActivity(this@LoginActivity, PrivacyPolicyActivity::class.java)

            })

    }

}
