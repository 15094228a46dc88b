/*
 * Collects a name and an ID card number, checks both locally, then asks IdCardBindViewModel to
 * bind them, with the answer coming back through bindResult. A true result updates mUserHelper and
 * then either continues to ReaderCardBindActivity or shows a dialog that closes this screen.
 */
package com.rallemex.usharegobook.activity

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityIdCardBindBinding
import com.rallemex.usharegobook.model.IdCardBindViewModel
import com.rallemex.usharegobook.util.IDCardValidate
import com.rallemex.usharegobook.util.IMEUtils
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.OkDialog

class IdCardBindActivity : BaseActivity<IdCardBindViewModel>() {

    companion object{
        /**
         * The firstLogin extra set here is read again after a successful bind to choose between
         * the reader-card step and the success dialog.
         */
        fun startActivity(context: Context, firstLogin: Boolean) {
            val intent = Intent(context, IdCardBindActivity::class.java)
            intent.putExtra("firstLogin", firstLogin)
            context.startActivity(intent)
        }
    }

    override val mViewBinding: ActivityIdCardBindBinding by lazy {
        ActivityIdCardBindBinding.inflate(layoutInflater)
    }
    override fun init() {
        mViewBinding.apply{
            submit.setOnClickListener {
                // Making the button unclickable for 500 ms keeps a quick double tap from sending
                // two bind requests.
                submit.isClickable = false
                submit.postDelayed({submit.isClickable = true},500);
                submit()
            }
            editText1.setOnEditorActionListener { textView, i, keyEvent ->
                if (i == EditorInfo.IME_ACTION_DONE){
                    submit()
                    IMEUtils.hideSoftInput(editText)
                    true
                }else{
                    false
                }
            }
            negative.setOnClickListener {
                negative.isClickable = false
                negative.postDelayed({negative.isClickable = true},500);
                finish()
            }
        }
    }

    override fun getTitleSting(): String = getString(R.string.verified)

    override fun initMutableLiveDataObserve() {
        // A refused bind has shown the server's message already; only a success marks the user.
        viewModel.bindResult.observe(this){
            if (!it) return@observe
            mUserHelper.realName = true
            mUserHelper.userName = mViewBinding.editText.text.toString()
            val input = mViewBinding.editText1.text.toString()
            // Mask the middle digits of the ID card number
            mUserHelper.userIdCard = input.replace(input.subSequence(6,14).toString(),"********")
            if (intent.getBooleanExtra("firstLogin",false)) {
                 startActivity(Intent(this, ReaderCardBindActivity::class.java))
             }else  {
                 OkDialog(this,
                     "恭喜您实名认证成功!",
                     okText = "返回"){
                     finish()
                 }.show()
             }
        }
    }

    /**
     * The button and the Done key both call this method. No request is sent unless checkData
     * returns true.
     */
    fun submit() {
        if (checkData()) {
            viewModel.bindIdCard(mViewBinding.editText.text.toString(),mViewBinding.editText1.text.toString())
        }
    }

    /**
     * A blank name is rejected first, with a shake and a warning, so the ID is only examined once
     * a name exists. The ID then passes only if IDCardValidate returns true; otherwise a warning
     * is shown and its field does not shake.
     */
    private fun checkData(): Boolean {
        mViewBinding.apply {
            if (editText.text.toString().isBlank()) {
                ViewUtils.setViewShake(editText)
                RxToast.warning(this@IdCardBindActivity, getString(R.string.please_fill_name))
                return false
            }else{
                return if (IDCardValidate(editText1.text.toString())){
                    true
                }else{
                    RxToast.warning(this@IdCardBindActivity, getString(R.string.please_fill_id_card))
                    false
                }
            }
        }
    }

}
