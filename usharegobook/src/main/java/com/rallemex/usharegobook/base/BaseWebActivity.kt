package com.rallemex.usharegobook.base

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A screen around one WebView: subclasses return it from getWebView(), call initWebView() once in
 * init() and then loadUrl().
 */
abstract class BaseWebActivity<T : BaseViewModel> : BaseActivity<T>() {

    abstract fun getWebView(): WebView

    fun initWebView() {
        getWebView().settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            defaultTextEncodingName = "utf-8"
        }
        // Links open inside the view rather than in a browser.
        getWebView().webViewClient = WebViewClient()
    }

    /**
     * A web address is loaded as it is; anything else is shown as HTML with the bundled
     * stylesheet, as WebViewActivity does. Null shows an empty page.
     */
    fun loadUrl(url: String?) {
        val content = url ?: ""
        if (content.startsWith("http")) {
            getWebView().loadUrl(content)
        } else {
            getWebView().loadDataWithBaseURL(
                "file:///android_asset/",
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />$content",
                "text/html",
                "utf-8",
                null
            )
        }
    }
}
