/*
 * Shows the about text and checks for a newer app version. init sets the title bar, links the
 * agreement text to a WebView page, makes the version row ask the presenter for an update and
 * requests the about content. The presenter answers through getData, appUpdate or fail. appUpdate
 * compares versions, builds the dialog text and stores the chosen version name and download link
 * in fields. upApp hands those fields to the download service once storage permissions are
 * handled.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.AboutUsBean
import com.rallemex.sharebooks.bean.AppUpdateBean
import com.rallemex.sharebooks.bean.AppUpdateContentBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.empty.EmptyPermissionView
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.AboutUsPresenter
import com.rallemex.sharebooks.operation.ui.common.WebViewActivity
import com.rallemex.sharebooks.service.DownLoadService
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.view.dialog.UpdateAppDialog
import com.umeng.analytics.AnalyticsConfig
import com.zhy.autolayout.AutoRelativeLayout

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity<AboutUsPresenter>(),
        CommonViewInterface.AboutUsActivityView {
    /**
     * Both fields are written by appUpdate and read only when the download service is started, so
     * they describe the latest update response.
     */
    var mVersionName: String? = null
    var updateLink: String? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun init() {
        initStatusBar(findViewById<AutoRelativeLayout>(R.id.all_title_bar))
        findViewById<TextView>(R.id.txt_bar_title).text = ("关于我们")
        RxViewUtils.throttleFirstClick(findViewById<TextView>(R.id.xieyi), object : RxViewUtils.RxViewOnClickListener {
            public override fun onClick(view: View?) {
                // The title passed here is not empty, so the agreement page keeps it instead of
                // the page's own title, and sharing stays off.
                WebViewActivity.startActivity(
                        this@AboutUsActivity,
                        "http://www.appsite.example/readshareadmin/public/port/text/userProtocol",
                        "关于我们",
                        false
                )
            }
        })
        // Each throttled tap on the version row starts a new check. The result arrives in
        // appUpdate.
        RxViewUtils.throttleFirstClick(
                findViewById<TextView>(R.id.version_code),
                object : RxViewUtils.RxViewOnClickListener {
                    public override fun onClick(view: View?) {
                        mPresenter.appUpdate("android")
                    }
                })
        mPresenter.getData()
    }

    /**
     * inject(this) fills this activity's injected members, with CommonModule built around this
     * activity.
     */
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun appUpdate(t: AppUpdateBean) {
        if (checkData(t)) {
            val data = t.content
            if (data != null) {
                val list: List<AppUpdateContentBean.InfoBean>? = data.info
                val content: List<String>? = data.prompt_info
                // version_num must be present and must be an integer string, because !! throws on
                // null and toInt throws on anything else. Example: server 12 with installed 12
                // shows 已经是最新版本 and stops, while server 13 goes on to the dialog.
                val versionCode: Int = data.version_num!!.toInt()
                if (versionCode <= getVersionCode(this)) {
                    ToastUtils.showShort("已经是最新版本")
                    return
                }
                mVersionName = data.version_name
                val title = "版本更新V$mVersionName"
                val sb = StringBuilder()

                // When either list is null, nothing at all is shown after the version check, not
                // even a toast.
                if (content != null && list != null) {
                    run {
                        var i = 0
                        while (i < content.size) {
                            // Numbers each prompt from 1. For example, prompts 修复 and 优化 give 1、修复
                            // and 2、优化, each ending in a line break.
                            sb.append(i + 1).append("、").append(content[i]).append("\n")
                            ++i
                        }
                    }
                    // Pick the download link matching the current distribution channel
                    val channel: String? = AnalyticsConfig.getChannel(mContext)
                    // With a channel, the first entry whose name equals it supplies the link.
                    // Without one, the first entry is used. In both cases the list must hold at
                    // least one entry, since list[0] is read.
                    if (!TextUtils.isEmpty(channel)) {
                        for (be: AppUpdateContentBean.InfoBean in list) {
                            if (channel == be.name) {
                                updateLink = be.link
                                break
                            }
                        }
                    } else {
                        updateLink = list[0].link
                    }
                    // Covers a channel that matched no entry name while the field was still null,
                    // so the first entry's link is used.
                    if (updateLink == null) {
                        updateLink = list[0].link
                    }
                    val message = sb.toString()
                    val callBack: CallBack = object : CallBack {
                        public override fun doNext(position: Int) {
                            // Only position 0 starts the download. Any other position reported by
                            // the dialog just returns.
                            if (position == 0) {
                                upApp()
                            }
                        }
                    }
                    val dialog = UpdateAppDialog(this, title, message, callBack)
                    dialog.show()
                }
            }
        }
    }

    private fun upApp() {
        // Storage read and write are requested together under Constant.READ_WRITE_EXTERNAL. The
        // download service is started from doThing of the permission callback.
        getPermission(
                arrayOf(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                ),
                Constant.READ_WRITE_EXTERNAL,
                object : EmptyPermissionView() {
                    public override fun doThing() {
                        val i: Intent = Intent(this@AboutUsActivity, DownLoadService::class.java)
                        // The extras are keyed by literal strings, so the service has to read them
                        // under the same names. Their values come from the latest appUpdate.
                        i.putExtra("mVersionName", mVersionName)
                        i.putExtra("url", updateLink)
                        startService(i)
                    }
                })
    }

    override fun getData(t: AboutUsBean) {
        if (checkData(t)) {
            // A null content or aboutus leaves the text empty.
            findViewById<TextView>(R.id.content).text = t.content?.aboutus ?: ""
        }
    }

    override fun fail(code: Int, e: Throwable) {
        // The failure code is ignored. The error is passed on with a null first argument and
        // false.
        showFailText(null, e, false)
    }
}
