/*
 * Shows one url in a WebView with JavaScript and DOM storage on and, when asked, adds a share
 * button to the title bar. The companion's startActivity packs the url, an optional title and a
 * share flag into extras, and initView reads them back, loads the page and wires the button. share
 * builds one popup on first use and maps the platform code it returns to a share call for the same
 * url. onDestroy detaches and destroys the WebView.
 */
package com.rallemex.sharebooks.operation.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.liulishuo.share.SsoShareManager
import com.liulishuo.share.content.ShareContentWebPage
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseActivity
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.view.popwindow.ShareAppPopupWindow
import kotlinx.android.synthetic.main.activity_web_view.*

/**
 * 网页界面：打开 url，标题为空时用网页自己的标题；isShare 时标题栏右侧可分享该网页
 */
class WebViewActivity : AbstractBaseActivity() {

    // Built on the first share tap and reused after that, so its listener keeps the url from the
    // first call. That is the same url the activity loaded.
    private var popwindow: ShareAppPopupWindow? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_web_view
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        initStatusBar(all_title_bar)
        // A missing or null url extra becomes an empty string, which is still passed to loadUrl.
        val url = intent.getStringExtra(URL) ?: ""
        val title = intent.getStringExtra(TITLE)
        txt_bar_title.text = title ?: ""
        val settings = web_view.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Wide viewport together with overview mode lets pages laid out for desktop width fit the
        // screen.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // 网页通过 android.appUserInfo() 打开个人信息界面
        web_view.addJavascriptInterface(JsInterface(this), "android")
        web_view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Without a title from the caller the page's own title is shown.
                if (title.isNullOrEmpty()) txt_bar_title.text = view?.title ?: ""
            }
        }
        web_view.loadUrl(url)
        // The share button keeps its layout visibility unless the caller set isShare. Its
        // throttled click handler captures the loaded url.
        if (intent.getBooleanExtra(IS_SHARE, false)) {
            radio_ok.visibility = View.VISIBLE
            RxViewUtils.throttleFirstClick(radio_ok, RxViewUtils.RxViewOnClickListener { share(url) })
        }
    }

    private fun share(url: String) {
        if (popwindow == null) {
            popwindow = ShareAppPopupWindow(this)
            popwindow?.setOnClickListener(CallBack { id ->
                // Same platform codes as the popup: 1 WeChat, 2 Moments, 3 QQ, 4 Weibo.
                val platform = when (id) {
                    1 -> "WEIXIN_FRIEND"
                    2 -> "WEIXIN_FRIEND_ZONE"
                    3 -> "QQ_FRIEND"
                    else -> "WEIBO_TIME_LINE"
                }
                // Read at tap time, so after loading it holds the page's title when the caller
                // gave none.
                val title = txt_bar_title.text.toString()
                val icon = getAppIcon(this)
                SsoShareManager.share(this, platform, ShareContentWebPage(title, title, url, icon, icon), object : SsoShareManager.ShareStateListener() {
                    override fun onError(error: String?) {
                        super.onError(error)
                        ToastUtils.showShort(error ?: "分享失败")
                    }
                })
            })
        }
        popwindow?.show()
    }

    override fun onDestroy() {
        (web_view.parent as ViewGroup).removeView(web_view)
        web_view.destroy()
        super.onDestroy()
    }

    companion object {
        const val URL = "url"
        const val TITLE = "title"
        const val IS_SHARE = "isShare"

        fun startActivity(context: Context, url: String?, title: String?, isShare: Boolean) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(URL, url)
            // An empty or null title is left out, so initView reads null for TITLE and later shows
            // the page's own title. A call with "" takes this path.
            if (!title.isNullOrEmpty()) intent.putExtra(TITLE, title)
            intent.putExtra(IS_SHARE, isShare)
            context.startActivity(intent)
        }
    }
}
