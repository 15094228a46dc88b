/*
 * Shows an order's id and lets the user send a feedback text about it. The id comes from the "id"
 * intent extra. Both the submit button and the keyboard's Done action call submit, which checks
 * the text before asking the view model to send it. The screen closes only when feedBackResult
 * emits true.
 */
package com.rallemex.usharegobook.activity

import android.view.inputmethod.EditorInfo
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityFeedBackOrderBinding
import com.rallemex.usharegobook.model.FeedBackOrderViewModel
import com.rallemex.usharegobook.util.IMEUtils
import com.rallemex.usharegobook.util.ViewUtils

/**
 * 订单反馈问题界面
 */
class FeedBackOrderActivity : BaseActivity<FeedBackOrderViewModel>() {

    lateinit var orderId: String
    override val mViewBinding: ActivityFeedBackOrderBinding by lazy { ActivityFeedBackOrderBinding.inflate(layoutInflater) }

    override fun initMutableLiveDataObserve() {
        viewModel.feedBackResult.observe(this) {
            // A false result leaves the screen open, so the text stays and can be sent again.
            if (it)
                finish()
        }
    }

    override fun init() {
        // A missing extra becomes an empty string, so orderId is always set before submit can run.
        orderId = intent.getStringExtra("id") ?: ""
        mViewBinding.orderNumber.text = orderId
        mViewBinding.submit.setOnClickListener {
            // 防止重复点击
            it.isClickable = false
            // Re-enables the button after 500 ms, so any taps inside that window are ignored.
            it.postDelayed({ it.isClickable = true }, 500L)
            submit()
        }
        mViewBinding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
                IMEUtils.hideSoftInput(mViewBinding.editText)
                // Returning true consumes Done; any other action falls through to the default
                // handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }


    fun submit(){
        if (checkData())
            viewModel.feedback(orderId,mViewBinding.editText.text.toString())
    }

    private fun checkData(): Boolean {
        val length = mViewBinding.editText.text.toString().length
        // A 9-character text fails and a 10-character text passes. On failure the input and its
        // surrounding views shake, and nothing is sent.
        if (length < 10) {
            ViewUtils.setViewShake(
                mViewBinding.editText,
                mViewBinding.txtContent,
                mViewBinding.view2,
                mViewBinding.view3
            )
            return false
        }
        return true

    }

    override fun getTitleSting(): String {
        return getString(R.string.feedback_problem)
    }
}
