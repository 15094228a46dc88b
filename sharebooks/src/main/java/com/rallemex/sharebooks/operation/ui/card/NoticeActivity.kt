/*
 * Shows a library's card-application notice and lets the user agree to it and continue. On init it
 * reads the library id and optional applicant details from the intent, then asks NoticePresenter
 * for the library information and renders the returned HTML in a WebView styled by an asset
 * stylesheet. The consent checkbox is enabled only after the page finishes loading, and ticking it
 * enables the submit button. The button goes straight to HandleCardActivity when all three
 * applicant extras are present; otherwise it opens CardTelephoneActivity with request code 0 and
 * continues in onActivityResult with the returned telephone.
 */
package com.rallemex.sharebooks.operation.ui.card

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.AddCardLibInfoBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.NoticePresenter
import com.rallemex.sharebooks.util.RxViewUtils
import kotlinx.android.synthetic.main.activity_notice.*

/**
 * 办证须知
 */
class NoticeActivity : BaseActivity<NoticePresenter>(), CommonViewInterface.NoticeActivityActivity {

    // Intent extra keys read in init, so callers must put their values under exactly these keys.
    companion object {
        const val LIBID = "libId"
        const val USENAME = "usename"
        const val IDCARD = "idcard"
        const val ALIUSERID = "aliUserId"
    }

    lateinit var libId: String
    lateinit var username: String
    lateinit var idCard: String
    lateinit var aliUserId: String

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun setLayoutId(): Int = R.layout.activity_notice

    override fun init() {
        // libId is required: unlike the other extras it has no fallback, so the starting intent
        // must carry it.
        libId = intent.getStringExtra(LIBID)
        // A missing applicant extra becomes an empty string, which the button handler treats as
        // "details not supplied".
        username = intent.getStringExtra(USENAME) ?: ""
        idCard = intent.getStringExtra(IDCARD) ?: ""
        aliUserId = intent.getStringExtra(ALIUSERID) ?: ""

        initStatusBar(all_title_bar)
        txt_bar_title.text = "办证须知"
        setKongClick()

        // Loads the notice right away; it reads libId, so it must run after the extras above are
        // read.
        refresh()

        // The button's enabled state follows the checkbox on each click.
        checkbox.setOnClickListener {
            btn_login.isEnabled = checkbox.isChecked
        }

        RxViewUtils.throttleFirstClick(btn_login, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                // If any single field is empty, the user goes through phone entry; request code 0
                // must match the check in onActivityResult.
                if (username.isEmpty() || idCard.isEmpty() || aliUserId.isEmpty())
                    startActivity(this@NoticeActivity, CardTelephoneActivity::class.java, 0)
                else {
                    // Keys and values are paired by position, so both arrays must keep the same
                    // order and length.
                    startActivity(mContext, HandleCardActivity::class.java
                            , arrayOf("telephone", "libid", "usename", "idcard", "aliUserId")
                            , arrayOf(mUserHelper.useAccount, libId, username, idCard, aliUserId))

                    finish()
                }
            }
        })
    }

    override fun refresh() {
        super.refresh()
        // The response arrives in getLibInfo and failures arrive in fail.
        mPresenter.getLibInfo(libId, "5", 1)
    }

    override fun getLibInfo(t: AddCardLibInfoBean) {
        // If checkData rejects the response, nothing is loaded, so onPageFinished never runs to
        // enable the checkbox.
        if (!checkData(t)) return
        // A null content or information falls back to placeholder text, so the page still loads
        // and the user can still agree.
        initDataView(t.content?.information ?: "暂无内容")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initDataView(txt: String) {
        val settings = web_view.settings
        settings.javaScriptEnabled = true
        //设置支持多窗口
        settings.setSupportMultipleWindows(true)
        //不允许访问本地文件（android_asset 下的资源不受影响）
        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        //不使用内置缩放功能
        settings.builtInZoomControls = false
        //允许使用插件
        settings.pluginState = WebSettings.PluginState.ON
        //允许加载网络图片
        settings.blockNetworkImage = false
        //DOM存储API，HTML5提供的一种标准的接口，主要将键值对存储在本地，在页面加载完毕后可以通过javascript来操作这些数据
        settings.domStorageEnabled = true

        // The checkbox is enabled and recoloured only when the page finishes, so the user cannot
        // agree before the notice has rendered.
        web_view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                checkbox.isEnabled = true
                checkbox.setTextColor(ContextCompat.getColor(mContext, R.color.txt_a1))
            }
        }
        web_view.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress 100 hides the bar; any lower value shows it with that value.
                if (newProgress == 100) {
                    myProgressBar.visibility = View.GONE//加载完网页进度条消失
                } else {
                    myProgressBar.visibility = View.VISIBLE//开始加载网页时显示进度条
                    myProgressBar.progress = newProgress//设置进度值
                }
            }
        }

        // The relative href resolves against the base URL passed below, so style.css is read from
        // the app's assets.
        val css = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />"
        web_view.loadDataWithBaseURL("file:///android_asset/", "$css$txt", "text/html", "utf-8", null)
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, code == 0)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 0 with RESULT_OK continues; a cancelled phone entry leaves the user on this
        // screen.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            val telephone = data.getStringExtra("data")
            // This path forwards only the telephone and libid, not the applicant details. finish
            // removes the notice from the back stack.
            startActivity(mContext, HandleCardActivity::class.java, arrayOf("telephone", "libid"), arrayOf(telephone, libId))
            finish()
        }
    }
}
