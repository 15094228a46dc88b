/*
 * Privacy policy screen. It inflates ActivityPrivacyPolicyBinding with EmptyModel as its view
 * model and sets the title, while adding no observers and no setup of its own.
 */
package com.rallemex.usharegobook.activity

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityPrivacyPolicyBinding
import com.rallemex.usharegobook.model.EmptyModel

class PrivacyPolicyActivity:BaseActivity<EmptyModel>() {
    override val mViewBinding: ActivityPrivacyPolicyBinding by lazy { ActivityPrivacyPolicyBinding.inflate(layoutInflater) }

    override fun initMutableLiveDataObserve() {
    }

    override fun getTitleSting(): String? = getString(R.string.privacy_policy)

    override fun init() {
    }
}
