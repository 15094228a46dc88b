/*
 * Shows a web page in a WebView, taking its address from the "url" extra of the starting intent;
 * the screen has no view-model data to observe.
 */
package com.rallemex.usharegobook

import android.webkit.WebView

import com.rallemex.usharegobook.base.BaseWebActivity
import com.rallemex.usharegobook.databinding.ActivityRealSceneBinding
import com.rallemex.usharegobook.model.EmptyModel

class RealSceneActivity : BaseWebActivity<EmptyModel>() {

    override val mViewBinding: ActivityRealSceneBinding by lazy {
        ActivityRealSceneBinding.inflate(layoutInflater)
    }

    override fun initMutableLiveDataObserve() {

    }

    override fun init() {
        initWebView()
        // If the extra is missing, null is passed to loadUrl as is.
        loadUrl(intent.getStringExtra("url"))
    }

    override fun getTitleSting(): String {
        return getString(R.string.real_scene)
    }

    override fun getWebView(): WebView {
        return mViewBinding.webView
    }

}
