/*
 * Collects a phone number and an appeal text, checks them locally and sends them through
 * AccountAppealViewModel.accountAppeal. The screen closes only when accountAppealResult posts
 * true.
 */
package com.rallemex.usharegobook.activity

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityAccountAppealBinding
import com.rallemex.usharegobook.model.AccountAppealViewModel
import com.rallemex.usharegobook.util.isPhone
import com.rallemex.usharegobook.util.ViewUtils

class AccountAppealActivity : BaseActivity<AccountAppealViewModel>() {

    override val mViewBinding: ActivityAccountAppealBinding by lazy {
        ActivityAccountAppealBinding.inflate(layoutInflater)
    }

    override fun getTitleSting(): String {
        return getString(R.string.account_appeal)
    }

    override fun initMutableLiveDataObserve() {
        viewModel.accountAppealResult.observe(this){
            if(it){
                finish()
            }
        }
    }

    override fun init() {
        mViewBinding.submit.setOnClickListener {
            // The button is re-enabled after 500 ms, so quick repeated taps do not send the appeal
            // twice.
            it.isClickable = false
            it.postDelayed({ it.isClickable = true }, 500)
            if (checkData()){
                viewModel.accountAppeal(mViewBinding.editText1.text.toString(),mViewBinding.editText.text.toString())
            }
        }
    }

    /**
     * Checks the phone field first and then the content field, stopping at the first failure. The
     * failing field, its label and its lines shake, and returning false blocks the submit.
     */
    private fun checkData(): Boolean {
        if (!mViewBinding.editText1.text.toString().isPhone()) {//手机号无效
            ViewUtils.setViewShake(
                mViewBinding.editText1,
                mViewBinding.contactDetails,
                mViewBinding.view1,
                mViewBinding.view4,
            )
            return false
        }
        // Content needs at least 10 characters: 9 fails and 10 passes.
        if (mViewBinding.editText.text.toString().length<10) {
            ViewUtils.setViewShake(
                mViewBinding.editText,
                mViewBinding.txtContent,
                mViewBinding.view2,
                mViewBinding.view3,
            )
            return false
        }
        return true
    }
}
