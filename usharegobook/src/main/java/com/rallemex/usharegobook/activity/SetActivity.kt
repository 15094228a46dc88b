/*
 * Drives a settings screen: init wires each row to open another screen, log out, or confirm
 * account deletion, and binds three switches to flags held by mUserHelper. Results come back
 * through view model LiveData observed in initMutableLiveDataObserve: a successful deletion logs
 * out, and the push-switch result either stores the new state or flips the switch back.
 * mRevertingPush is shared between that observer and the switch listener so that a flip back does
 * not send another request.
 */
package com.rallemex.usharegobook.activity

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivitySetBinding
import com.rallemex.usharegobook.model.SetViewModel
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.CommonDialog

class SetActivity : BaseActivity<SetViewModel>(),CommonsStartActivityMethods {
    override fun getTitleSting(): String =
        getString(R.string.set)
    override val mViewBinding: ActivitySetBinding by lazy {
        ActivitySetBinding.inflate(layoutInflater)
    }

    /**
     * True only while the observer flips the push switch back; the switch listener checks it to
     * skip the request that setting isChecked would otherwise start.
     */
    private var mRevertingPush = false

    override fun initMutableLiveDataObserve() {
        viewModel.mDeleteAccountResult.observe(this){
            if (it){
                loginOut()
            }
        }

        viewModel.test.observe(this){
            if (it){
                // On success the state the user chose is read from the switch itself and saved.
                mUserHelper.setPushEpub(mViewBinding.switchCompat.isChecked)
            }else{
                // On failure the toggle is undone, so a failed switch to off sets it back to on.
                // The flag can be cleared on the next line because the change listener runs inside
                // the isChecked assignment.
                mRevertingPush = true
                mViewBinding.switchCompat.isChecked =!mViewBinding.switchCompat.isChecked
                mRevertingPush = false
            }
        }
    }

    override fun init() {
        // The logout, delete-account and view4 views are set from the login state at screen start.
        ViewUtils.setGone(mUserHelper.isLogin(),
            mViewBinding.loginOut,mViewBinding.deleteAccount,mViewBinding.view4)

        mViewBinding.loginOut.let {
            it.setOnClickListener {
                // Turning clicks off for 500 ms drops repeated taps. Every row below uses the same
                // guard.
                it.isClickable = false
                it.postDelayed({
                    it.isClickable = true
                },500)

                loginOut()
            }
        }

        mViewBinding.aboutUs.let {
            it.setOnClickListener {
                it.isClickable = false
                it.postDelayed({
                    it.isClickable = true
                },500)

                startActivity(this@SetActivity, AboutUsActivity::class.java)
            }
        }

        mViewBinding.deleteAccount.let {
            it.setOnClickListener {
                it.isClickable = false
                it.postDelayed({
                    it.isClickable = true
                },500)

                CommonDialog(this@SetActivity,"别时容易见时难，确定离开吗？","再想想","残忍离开",listener = {
                    if (!it){
                        viewModel.deleteAccount()
                    }
                }).show()
            }
        }

        mViewBinding.commonProblem.let {
            it.setOnClickListener {
                it.isClickable = false
                it.postDelayed({
                    it.isClickable = true
                },500)

                startActivity(this@SetActivity, CommonProblemActivity::class.java)
            }
        }

        mViewBinding.feedbackIdea.let {
            it.setOnClickListener {
                it.isClickable = false
                it.postDelayed({
                    it.isClickable = true
                },500)

                // The feedback screen opens only when isLogin, given this activity, returns true.
                if (mUserHelper.isLogin(this@SetActivity)){
                    startActivity(this@SetActivity, FeedBackIdeaActivity::class.java)
                }
            }
        }

        mViewBinding.accountAppeal.let {
            it.setOnClickListener {
                it.isClickable = false
                it.postDelayed({
                    it.isClickable = true
                },500)

                startActivity(this@SetActivity, AccountAppealActivity::class.java)
            }
        }

        mViewBinding.modifyTheBoundMobilePhoneNumber.let {
            it.setOnClickListener {
                it.isClickable = false
                it.postDelayed({
                    it.isClickable = true
                },500)

                // The phone number screen has the same login check as the feedback row.
                if (mUserHelper.isLogin(this@SetActivity)){
                    startActivity(this@SetActivity, ModifyPhoneNumberActivity::class.java)
                }
            }
        }

        // The push setting is stored or reverted once the view model reports back through `test`
        mViewBinding.switchCompat.let {
            // The start state is set before the listener is attached, so loading the screen sends
            // no request.
            it.isChecked = mUserHelper.isPushEpub()

            it.setOnCheckedChangeListener { _, _ ->
                if (!mRevertingPush) {
                    // Any user toggle starts this request. The switch shows the new state until
                    // the observer stores it or reverts it.
                    viewModel.getPopularCities()
                }
            }
        }

        mViewBinding.switchPermission.let {
            it.isChecked = mUserHelper.isCheckSelfPermission()

            // Unlike push, this switch and the flow-path switch save the new value at once, with
            // no view model call.
            it.setOnCheckedChangeListener { _, isChecked ->
                mUserHelper.setCheckSelfPermission(isChecked)
            }
        }

        mViewBinding.switchFlowPath.let {
            it.isChecked = mUserHelper.isFlowPath()
            it.setOnCheckedChangeListener { _, isChecked ->
                mUserHelper.setFlowPath(isChecked)
            }
        }
    }

    /**
     * Called from the logout row and after a successful deletion. It passes false to setGone for
     * the same views, as at start-up for a user who is not logged in.
     */
    fun loginOut(){
        mUserHelper.logout()

        ViewUtils.setGone(false,
            mViewBinding.loginOut,mViewBinding.deleteAccount,mViewBinding.view4)
    }
}
