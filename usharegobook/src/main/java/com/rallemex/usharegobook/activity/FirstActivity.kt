/*
 * Start screen that shows a timer text from FirstViewModel and then opens MainActivity. It opens
 * MainActivity either when timeTxt emits null or when the user taps the timer area. Logged-in
 * users whose saved login version is not "2" are logged out first.
 */
package com.rallemex.usharegobook.activity

import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityFirstBinding
import com.rallemex.usharegobook.model.FirstViewModel

class FirstActivity : BaseActivity<FirstViewModel>(),
    CommonsStartActivityMethods {
    override val mViewBinding: ActivityFirstBinding by lazy { ActivityFirstBinding.inflate(layoutInflater) }
    override fun initMutableLiveDataObserve() {
        viewModel.timeTxt.observe(this) {
            // Null ends the countdown: move on and close this screen.
            if (it == null) {
                startActivity(MainActivity::class.java)
                finish()
            } else mViewBinding.timeTxt.text = it
        }
    }

    override fun init() {
        viewModel.init()
        if (mUserHelper.isLogin() && mUserHelper.getAgainLoginVersion() != "2") {
            //登录版本不是2的用户，强制登出
            mUserHelper.logout()
        }
        mViewBinding.flTimeTxt.setOnClickListener {
            // 防止重复点击
            it.isClickable = false
            // Keeps the area unclickable for 5000 ms, so it does not fire twice while the screen
            // closes.
            it.postDelayed({ it.isClickable = true }, 5000L)
            // Stops the timer before leaving by tap.
            viewModel.stopTime()
            startActivity(MainActivity::class.java)
            finish()
        }
    }

    override fun getTitleSting(): String? {
        return null
    }
}
