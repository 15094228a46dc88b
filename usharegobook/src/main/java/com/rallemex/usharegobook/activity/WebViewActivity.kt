/*
 * Shows either a web address or an HTML fragment passed in the launch intent. The title bar shows
 * the caller's title or the page's own, and a share button appears when asked for. startActivity
 * packs the url, title and isShare extras. init calls setWebView, which configures the settings,
 * installs a client that tracks titles and load errors, loads the content and wires the share
 * button. onDestroy empties and detaches the WebView before destroying it.
 */
package com.rallemex.usharegobook.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityWebViewBinding
import com.rallemex.usharegobook.model.EmptyModel
import com.rallemex.usharegobook.util.shareWxUrl

class WebViewActivity : BaseActivity<EmptyModel>() {
    override val mViewBinding: ActivityWebViewBinding by lazy { ActivityWebViewBinding.inflate(layoutInflater) }

    override fun getTitleSting(): String? {
        return null
    }

    /**
     * Set by onReceivedError and cleared at the end of the next page load.
     */
    private var isError = false
    private fun setWebView() {
        val settings = mViewBinding.webView.settings
        settings.setSupportZoom(false) //设置是否出现放大函数
        settings.useWideViewPort = true //设置视图中的元素能自动适配屏幕的大小
        settings.loadWithOverviewMode = true //设置是否可以一个窗口加载那么多的内容

        settings.defaultTextEncodingName = "utf-8" //设置默认是utf-8的编码格式
        settings.loadsImagesAutomatically = true //设置是自动加载图片

        /*是否支持多窗口模式*/
        settings.supportMultipleWindows()

        mViewBinding.webView.requestFocusFromTouch()

        settings.allowFileAccess = true

        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // A secure page will not load plain-http subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        settings.databaseEnabled = true

        // Read once; the client callbacks and the share button all close over this value.
        val title = intent.getStringExtra("title")

        mViewBinding.webView.webViewClient = object : WebViewClient() {
            // The title is written on both start and finish, so the page's parsed title replaces
            // whatever was shown at start when no title extra was given.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (title.isNullOrEmpty()) {
                    mTopViewBinding.txtBarTitle.text = view?.title ?: ""
                } else {
                    mTopViewBinding.txtBarTitle.text = title
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (title.isNullOrEmpty()) {
                    mTopViewBinding.txtBarTitle.text = view?.title ?: ""
                } else {
                    mTopViewBinding.txtBarTitle.text = title
                }
                if (isError) {
                    isError = false
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                isError = true
            }

            // The default handling cancels the load when a certificate error occurs.
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }
        }
        // A missing url extra becomes an empty string, which goes to the HTML branch and shows an
        // empty styled page.
        val url = intent.getStringExtra("url") ?: ""
        if (url.startsWith("http")) {
            mViewBinding.webView.loadUrl(url)
        } else {
            // Anything that is not a web address is rendered as HTML with the bundled stylesheet
            mViewBinding.webView.loadDataWithBaseURL(
                "file:///android_asset/",
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />$url",
                "text/html",
                "utf-8",
                null
            )
        }

        // The share button is shown only when isShare was passed true; each tap locks it for 500
        // ms.
        if (intent.getBooleanExtra("isShare", false)) {
            mTopViewBinding.radioOk.run {
                text = getString(R.string.txt_share)
                visibility = View.VISIBLE
                setOnClickListener {
                    isClickable = false
                    postDelayed({ isClickable = true }, 500)
                    // The title serves as both share title and description, falling back to the
                    // app name when absent.
                    shareWxUrl(
                        this@WebViewActivity,
                        title ?: getString(R.string.app_name),
                        title ?: getString(R.string.app_name),
                        url
                    )
                }
            }
        }
    }

    override fun init() {
        setWebView()
        mTopViewBinding.imgBtnBack.run {
            setOnClickListener {
                isClickable = false
                postDelayed({ isClickable = true }, 500)
                finish()
            }
        }
    }

    override fun initMutableLiveDataObserve() {
    }

    override fun onDestroy() {
        // Loading an empty page first stops the current content and scripts before the view is
        // torn down.
        mViewBinding.webView.loadDataWithBaseURL(
            null,
            "",
            "text/html",
            "utf-8",
            null
        )
        mViewBinding.webView.clearHistory()
        val parent = mViewBinding.webView.parent as ViewGroup
        // The WebView is removed from its parent before destroy(), so no view hierarchy still
        // references it.
        parent.removeView(mViewBinding.webView)
        mViewBinding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        fun startActivity(
            context: Context,
            url: String?,
            title: String? = null,
            isShare: Boolean = false
        ) {
            val intent = Intent()
            intent.putExtra("url", url)
            // An empty title is left out, so the activity falls back to the page's own title.
            if (!title.isNullOrEmpty()) intent.putExtra("title", title)
            intent.putExtra("isShare", isShare)
            intent.setClass(context, WebViewActivity::class.java)
            context.startActivity(intent)
        }
    }
}
