/*
 * Confirmation screen that shows a message passed in the launching Intent and lets the user either
 * leave or bind a card. init reads six Intent string extras into the lateinit fields, wires three
 * buttons and adjusts the step indicator. The two back buttons each open an OkDialog whose confirm
 * callback finishes the activity. goAddCard calls viewModel.bindCard, and the observer set up in
 * initMutableLiveDataObserve finishes the screen when bindResult emits true.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityApplyCardSuccessBinding
import com.rallemex.usharegobook.databinding.ApplyCardTopViewBinding
import com.rallemex.usharegobook.model.ApplyCardViewModel
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.OkDialog

class ApplyCardSuccess : BaseActivity<ApplyCardViewModel>() {

    /**
     * These lateinit fields are assigned only at the start of init, and reading one earlier
     * throws; a missing extra becomes an empty string.
     */
    lateinit var msg: String
    lateinit var readerNumber: String
    lateinit var id: String
    lateinit var libName: String
    lateinit var isPic: String
    lateinit var password: String

    /**
     * Binds the included top-view layout from mViewBinding's root, so it depends on mViewBinding
     * being inflated first.
     */
    private val mApplyCardTopViewBinding: ApplyCardTopViewBinding by lazy {
        ApplyCardTopViewBinding.bind(mViewBinding.root)
    }

    override val mViewBinding: ActivityApplyCardSuccessBinding by lazy {
        ActivityApplyCardSuccessBinding.inflate(
            layoutInflater
        )
    }

    override fun getTitleSting(): String? {
        return null
    }

    override fun initMutableLiveDataObserve() {
        // flag!! throws if null is ever posted; false leaves the screen open.
        viewModel.bindResult.observe(this) { flag: Boolean? ->
            if (flag!!) {
                finish()
            }
        }
    }

    override fun init() {

        msg = intent.getStringExtra("msg") ?: ""
        // The "data" extra is kept as the reader number sent to bindCard.
        readerNumber = intent.getStringExtra("data") ?: ""
        id = intent.getStringExtra("id") ?: ""
        libName = intent.getStringExtra("libName") ?: ""
        isPic = intent.getStringExtra("isPic") ?: ""
        password = intent.getStringExtra("password") ?: ""

        mViewBinding.imgBtnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mViewBinding.imgBtnBack.let {
                    // Disabling the button for 500 ms ignores repeat taps, so one burst of tapping
                    // opens only one dialog.
                    it.isClickable = false
                    it.postDelayed({
                        it.isClickable = true
                    }, 500)
                }
                OkDialog(
                    this@ApplyCardSuccess,
                    "可在“个人中心-在线办证记录”查看办证记录"
                ) {
                    // Closing waits for the user to confirm the dialog.
                    finish()
                }.show()
            }
        })

        mViewBinding.allTitleBar.setViewMarginTopBarHeight(this@ApplyCardSuccess)

        mViewBinding.back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mViewBinding.back.let {
                    // Same 500 ms debounce and dialog as imgBtnBack.
                    it.isClickable = false

                    it.postDelayed({
                        it.isClickable = true
                    }, 500)
                }
                OkDialog(
                    this@ApplyCardSuccess,
                    "可在“个人中心-在线办证记录”查看办证记录"
                ) {
                    finish()
                }.show()
            }
        })

        mViewBinding.txtApplySuccess.text = msg

        mViewBinding.goAddCard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mViewBinding.goAddCard.let {
                    it.isClickable = false
                    it.postDelayed({
                        it.isClickable = true
                    }, 500)
                }
                // libName and isPic are not sent; the result arrives via bindResult.
                viewModel.bindCard(
                    id, readerNumber, password, "ACCOUNT"
                )
            }
        })

        mApplyCardTopViewBinding.let {
            // Both step circles get the white oval whatever isPic holds.
            it.topView1.setBackgroundResource(R.drawable.shape_oval_solid_white)
            it.topView2.setBackgroundResource(R.drawable.shape_oval_solid_white)
            // Case-sensitive match; any other value, including an empty string from a missing
            // extra, keeps step 0 and the default labels.
            if (isPic == "NO") {
                ViewUtils.setGone(false, it.topView0, it.topText, it.topCenterView)
                it.topView1.text = "1"
                it.topView2.text = "2"
            }
        }
    }
}
