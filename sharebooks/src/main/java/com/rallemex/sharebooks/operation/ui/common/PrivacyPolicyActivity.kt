/*
 * Shows the privacy policy layout, sets up the status bar on the title bar and sets the title
 * text.
 */
package com.rallemex.sharebooks.operation.ui.common

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseActivity
import kotlinx.android.synthetic.main.activity_privacy_policy.*

class PrivacyPolicyActivity : AbstractBaseActivity() {
    override fun initView() {
        initStatusBar(all_title_bar)
        txt_bar_title.text = "隐私政策"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_privacy_policy
    }
}
