/*
 * Shows one curated item, identified by the NEWS_GUID intent extra, in a WebView and lets the user
 * share it. refresh asks the presenter for details, and getDetails fills the title, time and view
 * count, loads the HTML body and keeps the share text and image name for later. After each page
 * finishes loading, the WebView client injects scripts that scale images and route image taps to
 * the imageListener JavaScript bridge, which opens a full-size picture screen. The share button
 * opens a popup whose choice leads to onClickShareOther, which loads a thumbnail, records the
 * share through the presenter and hands a web-page share to SsoShareManager. onDestroy clears and
 * detaches the WebView before destroying it.
 */
package com.rallemex.sharebooks.operation.ui.nivo

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.SelectedStringDetailsBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.callback.CallBackOfMessage
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.SelectedStringListDetailsPresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.view.popwindow.ShareAppPopupWindow
import com.liulishuo.share.ShareLoginSDK
import com.liulishuo.share.SsoShareManager
import com.liulishuo.share.content.ShareContentWebPage

/**
 * 阅享精选详情
 */
class SelectedStringListDetailsActivity : BaseActivity<SelectedStringListDetailsPresenter>(), CommonViewInterface.SelectedStringListDetailsActivityView {

    companion object {
        /**
         * The intent-extra key for the item's guid: the list screen sets it, and refresh and
         * sharing read it back.
         */
        const val NEWS_GUID = "news_guid"

    }

    /**
     * The share text from the loaded details. It stays null until getDetails succeeds with share
     * content, and while it is null sharing does nothing.
     */
    private var content: String? = null
    /**
     * The image name appended to the upload base path when the share thumbnail is fetched.
     */
    private var img: String? = null
    /**
     * Created on the first share tap and reused afterwards, so its click listener is attached only
     * once.
     */
    private var popwindow: ShareAppPopupWindow? = null

    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, code == 0)
    }

    override fun init() {
        setKongClick()

        // 初始化状态栏
        initStatusBar(findViewById(R.id.all_title_bar))

        // 初始化WebView
        initWebView()

        // 刷新数据
        refresh()

        //引入分享图片
        findViewById<ImageButton>(R.id.radio_image).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.radio_image).setImageResource(R.mipmap.icon_share_small)
        // Taps on the share icon reach shareBook only through this wrapper.
        RxViewUtils.throttleFirstClick(findViewById(R.id.radio_image), object :RxViewUtils.RxViewOnClickListener{
            override fun onClick(v: View) {
                shareBook()
            }
        })
    }

    private fun shareBook(){
        if (popwindow == null) {
            popwindow = ShareAppPopupWindow(this@SelectedStringListDetailsActivity)
            popwindow?.setOnClickListener(object : CallBack {
                override fun doNext(index: kotlin.Int) {
                    // Indexes 1 to 4 map to the share types below, and any other index does
                    // nothing. When the target app is missing, a toast is shown and the return
                    // leaves doNext without sharing.
                    when (index) {
                        1 -> {
                            if (!ShareLoginSDK.isWeiXinInstalled(this@SelectedStringListDetailsActivity)) {
                                ToastUtils.showShort("你还未安装微信应用")
                                return
                            }
                            onClickShareOther("WEIXIN_FRIEND")
                        }
                        2 -> {
                            if (!ShareLoginSDK.isWeiXinInstalled(this@SelectedStringListDetailsActivity)) {
                                ToastUtils.showShort("你还未安装微信应用")
                                return
                            }
                            onClickShareOther("WEIXIN_FRIEND_ZONE")
                        }
                        3 -> {
                            if (!ShareLoginSDK.isQQInstalled(this@SelectedStringListDetailsActivity)) {
                                ToastUtils.showShort("你还未安装QQ应用")
                                return
                            }
                            onClickShareOther("QQ_FRIEND")
                        }
                        4 -> {
                            if (!ShareLoginSDK.isWeiBoInstalled(this@SelectedStringListDetailsActivity)) {
                                ToastUtils.showShort("你还未安装微博应用")
                                return
                            }
                            onClickShareOther("WEIBO_TIME_LINE")
                        }
                    }
                }
            })
        }
        popwindow?.show()
    }

    private fun onClickShareOther(type: String) {
        // The method does nothing at all, not even show the dialog, until details have supplied
        // share text.
        if (content != null) {
            var message: String?
            if (content!!.length > 50) {
                message = content!!.substring(0, 50)
            } else {
                message = content
            }
            // The dialog covers the asynchronous bitmap load and is dismissed first in the
            // callback, whatever the load result.
            showDialog()
            GlideUtils.getBitMap(this, "https://www.bookapp.example/Uploads/" + img, object : CallBackOfMessage {
                override fun doNext(errorCode: kotlin.Int, bitMap: Any?) {
                    dissDialog()
                    val bitmap: Bitmap?
                    if (errorCode == 0) {
                        bitmap = bitMap as Bitmap?
                    } else {
                        bitmap = getAppIcon(this@SelectedStringListDetailsActivity)
                    }
                    val url: String?
                    url = "http://www.bookapp.example/readshareadmin/public/port/share/choicenessdetail.html?guid=" + intent.getStringExtra(NEWS_GUID)
                    // The title comes from the TextView that getDetails filled, so it is empty if
                    // details never loaded.
                    val webPage = ShareContentWebPage(findViewById<TextView>(R.id.content_title).text.toString(),
                            message, url, bitmap, bitmap)
                    // The share is recorded with the presenter before SsoShareManager is called,
                    // so it is counted whether or not the user completes the share.
                    mPresenter.shareSoreAdd(mUserHelper.userId, intent.getStringExtra(NEWS_GUID), "NEWS")
                    SsoShareManager.share(this@SelectedStringListDetailsActivity, type, webPage, object : SsoShareManager.ShareStateListener() {
                        override fun onSuccess() {
                            super.onSuccess()
                        }
                    })
                }
            })
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun initWebView() {
        val webSetting = findViewById<WebView>(R.id.web_view).settings
        // JavaScript must be on for the scripts injected by imgReset and addImageClickListener and
        // for the imageListener bridge.
        webSetting.javaScriptEnabled = true
        webSetting.builtInZoomControls = false
        webSetting.setSupportZoom(false)
        webSetting.blockNetworkImage = false//不阻止加载网络图片

        findViewById<WebView>(R.id.web_view).webViewClient = MyWebViewClient()
        findViewById<WebView>(R.id.web_view).isHorizontalScrollBarEnabled = false//水平不显示
        findViewById<WebView>(R.id.web_view).isVerticalScrollBarEnabled = false //垂直不显示
    }

    private inner class MyWebViewClient : WebViewClient() {

        /**
         * After each load, images are scaled first, then click handlers are attached, the view is
         * re-measured and the end tag is made visible.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // 解决图片等比缩放
            imgReset()
            addImageClickListener()
            setViewViewHeight(view)
            findViewById<FrameLayout>(R.id.rl_end_tag).visibility = View.VISIBLE

        }

        /**
         * Every link is handed to an external ACTION_VIEW intent, and returning true stops the
         * WebView from navigating itself. If no app can open the link, the exception is caught and
         * nothing happens.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
            }
            return true
        }
    }

    /**
     * 测量内容高度
     */
    private fun setViewViewHeight(wv: WebView?) {
        // Both specs are UNSPECIFIED with size 0, so measure lets the WebView take whatever size
        // its content needs.
        val w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)

        val h = View.MeasureSpec.makeMeasureSpec(0,

                View.MeasureSpec.UNSPECIFIED)

        wv?.measure(w, h)
    }

    /**
     * HTML 注入
     */
    private fun addImageClickListener() {
        // Each img gets an onclick that calls window.imageListener.openImage with its src. This
        // only works once loadUrl has registered the bridge under that name.
        findViewById<WebView>(R.id.web_view).loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "    objs[i].onclick=function()  " + "    {  " + "        window.imageListener.openImage(this.src); " + "     }" + "  }" + "})()")

    }

    /**
     * 对图片进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
     */
    private fun imgReset() {
        // With maxWidth 100% and height auto, a 1200-pixel-wide image in a 360-pixel-wide view is
        // shown 360 wide with its aspect ratio kept.
        findViewById<WebView>(R.id.web_view).loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "var img = objs[i];       "
                + "img.style.maxWidth = '100%'; img.style.height = 'auto';  " + "}" + "})()")
    }

    /**
     * 供网页中图片点击时调用，打开大图
     */

    private inner class JavaScriptInterface(internal var lifeDetails: SelectedStringListDetailsActivity, internal var imgUris: Array<String>?) {

        /**
         * Called from page JavaScript on a WebView background thread. It opens the picture screen
         * at index 0 with a one-image list holding the tapped src.
         */
        @JavascriptInterface
        fun openImage(img: String) {
            BigPictureActivity.startActivity(lifeDetails,0,arrayListOf(img))
        }
    }


    /**
     * The argument is an HTML body rather than a URL. A stylesheet link is prepended, and the
     * asset base URL lets style.css resolve from the app's assets.
     */
    @SuppressLint("SetTextI18n", "AddJavascriptInterface")
    fun loadUrl(url: String?) {
        if (url != null) {
            findViewById<WebView>(R.id.web_view).loadDataWithBaseURL("file:///android_asset/", "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />$url", "text/html", "utf-8", null)
            val imgUris = StringUtils.returnImageUrlsFromHtml(url)
            // The bridge is registered right after the load call. Injection waits for
            // onPageFinished, so the name exists by the time image clicks are bound.
            findViewById<WebView>(R.id.web_view).addJavascriptInterface(
                    JavaScriptInterface(this, imgUris), "imageListener")
        }
    }


    /**
     * The WebView is emptied, its history cleared and it is removed from its parent before
     * destroy, and all of this runs before super.onDestroy.
     */
    override fun onDestroy() {

        if (findViewById<WebView>(R.id.web_view) != null) {
            findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(null, "", "text/html", "utf-8", null)

            findViewById<WebView>(R.id.web_view).clearHistory()

            val webView = findViewById<WebView>(R.id.web_view)
            (webView.parent as ViewGroup).removeView(webView)
            webView.destroy()
        }
        super.onDestroy()
    }

    override fun refresh() {
        super.refresh()
        // The guid comes from the launching intent. The presenter's response arrives in getDetails
        // or fail.
        mPresenter.getDetails(intent.getStringExtra(NEWS_GUID))
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun getDetails(selectedStringDetailsBean: SelectedStringDetailsBean) {
        // When checkData rejects the bean, its msg, or a generic error text if msg is null, is
        // shown.
        if (checkData(selectedStringDetailsBean)) {
            // A null content leaves the screen unfilled and sharing disabled.
            selectedStringDetailsBean.content?.let {
                findViewById<TextView>(R.id.add_time).text = it.add_time
                findViewById<TextView>(R.id.look_num).text = "浏览量：" + it.click_num
                findViewById<TextView>(R.id.content_title).text = it.news_title
                loadUrl(it.content)
                content = selectedStringDetailsBean.content?.share_content
                img = it.img
            }
        } else {
            showFailText(null, Throwable(selectedStringDetailsBean.msg ?: Constant.UN_KNOW_ERROR), true)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_selected_string_list_details
    }
}
