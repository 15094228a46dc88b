/*
 * Shows the pre-login screen, where the two 《…》 titles in the consent checkbox label become links
 * to web pages. The submit button opens PhoneLoginActivity only once the box is ticked. That
 * activity is launched for a result, and a RESULT_OK answer finishes this screen too, so the user
 * does not land back here after logging in.
 */
package com.rallemex.usharegobook.activity

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityLoginBinding
import com.rallemex.usharegobook.model.EmptyModel
import com.rallemex.usharegobook.util.ViewUtils

class LoginActivity : BaseActivity<EmptyModel>(), CommonsStartActivityMethods{
    override val mViewBinding: ActivityLoginBinding by lazy{
        ActivityLoginBinding.inflate(layoutInflater)
    }
    override fun init() {
        setCheckBotton()
        // The launcher is registered during init, before any click can use it, because activity
        // result launchers must be registered before the activity is started.
        val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }

        mViewBinding.apply {
            submit.setOnClickListener {
                submit.isClickable = false
                submit.postDelayed({submit.isClickable = true},500);
                // If the box is not ticked, nothing is launched and the checkbox shakes instead.
                if (checkbox.isChecked) {
                    launcher.launch(factoryIntent(this@LoginActivity, PhoneLoginActivity::class.java))
                } else {
                    ViewUtils.setViewShake(checkbox)
                }
            }
        }
    }

    /**
     * Copies the checkbox label into a spannable and adds two link spans, each six characters
     * long. One starts at the first 《 and the other at the last 《. For example, a 《 at index 4
     * gives a link over indices 4 to 9.
     */
    private fun setCheckBotton() {
        val ssb = SpannableStringBuilder()
        val htmlStr = mViewBinding.checkbox.text
        ssb.append(htmlStr)
        var start = htmlStr.indexOf("《", 0, false)
        ssb.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Both links share the accent color without underline, so they stand out from the
                // plain label text.
                ds.color = resources.getColor(R.color.colorAccent)
                ds.isUnderlineText = false //设置无下划线
            }

            override fun onClick(widget: View) {
                WebViewActivity.startActivity(this@LoginActivity,
                    "https://www.bookshare.example/readshareadmin/public/port/text/privacyProtocol",
                    getString(R.string.privacy_policy),isShare = false)
            }
        }, start, start + 6, 0)
        start = htmlStr.lastIndexOf("《")
        ssb.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorAccent)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                WebViewActivity.startActivity(this@LoginActivity,
                    "https://www.bookshare.example/readshareadmin/public/port/text/userProtocol",
                    getString(R.string.about_us),isShare = false)
            }
        }, start, start + 6, 0)

        // Without LinkMovementMethod the ClickableSpans would still draw, but taps would never
        // reach their onClick.
        mViewBinding.checkbox.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.checkbox.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    override fun getTitleSting(): String = getString(R.string.app_name)

    /**
     * This screen has no LiveData to observe, so the hook does nothing.
     */
    override fun initMutableLiveDataObserve() =Unit
}
