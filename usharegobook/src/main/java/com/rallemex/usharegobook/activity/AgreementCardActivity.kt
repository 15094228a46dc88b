/*
 * Shows an agreement page in a WebView. It is opened through the companion startActivity, which
 * puts the given address in the "url" extra that init then loads.
 */
package com.rallemex.usharegobook.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseWebActivity
import com.rallemex.usharegobook.databinding.ActivityAgreementCardBinding
import com.rallemex.usharegobook.model.EmptyModel

class AgreementCardActivity : BaseWebActivity<EmptyModel>() {

    override val mViewBinding: ActivityAgreementCardBinding by lazy {
        ActivityAgreementCardBinding.inflate(layoutInflater)
    }

    companion object {
        fun startActivity(context: Context,url:String) {
            val intent = Intent(context,AgreementCardActivity::class.java)
            // This key must match the one init reads.
            intent.putExtra("url",url)
            context.startActivity(intent)
        }
    }

    override fun initMutableLiveDataObserve() {

    }

    override fun init() {
        // Sets up the WebView first, then loads the address from the extra.
        initWebView()
        loadUrl(intent.getStringExtra("url"))
    }

    override fun getTitleSting(): String {
        return getString(R.string.read_agreement)
    }

    override fun getWebView(): WebView {
        return mViewBinding.webView
    }
}
