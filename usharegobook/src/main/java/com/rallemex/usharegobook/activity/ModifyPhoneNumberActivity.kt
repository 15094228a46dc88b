/*
 * Shows the currently bound account inside a formatted label and offers one button that opens
 * ModifyPhoneNumberSubmitActivity, which carries out the change.
 */
package com.rallemex.usharegobook.activity

import android.content.Intent
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityModifyPhoneNumberBinding
import com.rallemex.usharegobook.model.EmptyModel
import com.rallemex.usharegobook.util.setThrottleListener

class ModifyPhoneNumberActivity : BaseActivity<EmptyModel>() {

    override val mViewBinding: ActivityModifyPhoneNumberBinding by lazy {
        ActivityModifyPhoneNumberBinding.inflate(layoutInflater)
    }

    override fun initMutableLiveDataObserve() {

    }

    override fun init() {
        // mUserHelper.useAccount fills the placeholder of the currently-bound-number string
        // resource.
        mViewBinding.phoneValue.text = getString(
            R.string.currently_bound_mobile_phone_number_colon,
            mUserHelper.useAccount
        )
        mViewBinding.changePhoneNumber.setThrottleListener {
            startActivity(Intent(this, ModifyPhoneNumberSubmitActivity::class.java))
            // Finishing removes this screen from the back stack, so leaving the submit screen does
            // not return here.
            finish()
        }
    }

    override fun getTitleSting(): String? {
        return getString(R.string.modify_the_bound_mobile_phone_number)
    }
}
