/*
 * Hosts the app's three-page main screen and reacts to the presenter's responses at startup. init
 * builds a ViewPager of Home, Map and Mine pages, driven by the bottom tabs. It then requests an
 * update check and a recommendation popup, and for logged-in users it runs notification,
 * login-expiry and single-device checks. appUpdate either shows an update dialog or falls through
 * to showPayBook, whose result is shown by getPayNotTake as a scan prompt. appUpdate stores
 * mVersionName, isMustUpdate and updateLink, which the dialog callback and upApp later read.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.v4.app.NotificationManagerCompat
import android.text.TextUtils
import android.util.Log
import android.view.View

import cn.jpush.android.api.JPushInterface

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.AppUpdateBean
import com.rallemex.sharebooks.bean.PayNotTakeBean
import com.rallemex.sharebooks.bean.RecommendBean
import com.rallemex.sharebooks.bean.SingleLoginBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.empty.EmptyOnPageChangeListener
import com.rallemex.sharebooks.common.empty.EmptyPermissionView
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.MainPresenter
import com.rallemex.sharebooks.operation.ui.common.LoginActivity
import com.rallemex.sharebooks.operation.ui.common.WebViewActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.service.DownLoadService
import com.rallemex.sharebooks.util.MessageToActivityUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.scanner.ActivityScannerCode
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.dialog.UpdateAppDialog
import com.rallemex.sharebooks.view.popwindow.HomePopupWindow
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.AnalyticsConfig

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity<MainPresenter>(), CommonViewInterface.MainActivityView {

    private var mVersionName: String? = null
    private var isMustUpdate: Boolean = false
    private var updateLink: String? = null

    // Returns early if the activity is finishing, so no dialog is attached to a dying window. An
    // update is offered only when the server's version_num is above the installed version code.
    // Otherwise, or on a non-success code, it goes straight to showPayBook.
    override fun appUpdate(appUpdateBean: AppUpdateBean) {
        if (isFinishing) return
        if (Constant.SUCCESS == appUpdateBean.code) {

            appUpdateBean.content?.run {
                val info = info
                val promptInfo = prompt_info
                // The `!!` and toInt() throw if version_num is null or not an integer string.
                val versionCode = version_num!!.toInt()
                if (versionCode > getVersionCode(this@MainActivity)) {

                    mVersionName = version_name
                    val title = "版本更新V$mVersionName"
                    val builder = StringBuilder()
                    // The dialog is built only when both the prompt list and the link list are
                    // present. Prompt lines are numbered from 1, e.g. ["a","b"] becomes
                    // "1、a\n2、b\n".
                    if (promptInfo != null && info != null) {
                        val lens = promptInfo.size
                        for (i in 0 until lens) {
                            builder.append(i + 1)
                                    .append("、").append(promptInfo[i])
                                    .append("\n")
                        }

                        // A mandatory update makes the dialog non-cancelable, and dismissing it
                        // finishes the activity.
                        isMustUpdate = type == Constant.YES
                        // Prefer the download link matching the install channel, else the first one
                        val channelName = AnalyticsConfig.getChannel(mContext)
                        if (!TextUtils.isEmpty(channelName)) {
                            for (item in info) {
                                if (channelName == item.name) {
                                    updateLink = item.link
                                    break
                                }
                            }
                        } else {
                            updateLink = info[0].link
                        }

                        // Covers a channel that matches no item name, e.g. channel "x" with items
                        // named "a" and "b" leaves updateLink null, so the first item's link is
                        // used.
                        if (updateLink == null) updateLink = info[0].link

                        val dialog = UpdateAppDialog(this@MainActivity, title, builder.toString(), object : CallBack {
                            override fun doNext(pos: Int) {
                                // pos 0 starts the download. On pos -1, the pay-not-taken check
                                // runs only after an optional update is declined, so the two
                                // dialogs are shown one after the other.
                                when (pos) {
                                    0 -> upApp()
                                    -1 -> {
                                        if (isMustUpdate) finish() else {

                                            showPayBook()
                                        }
                                    }
                                }
                            }
                        })
                        dialog?.show()
                        if (isMustUpdate) dialog?.setCancelable(false)
                    }
                } else showPayBook()
            }

        } else showPayBook()
    }

    // Queries pending paid-but-not-collected books only for a logged-in user; otherwise nothing
    // happens.
    private fun showPayBook() {
        if (mUserHelper.isLogin()) {
            mPresenter?.getPayNotTake(mUserHelper.getUserId())
        }
    }


    // On success, shows the server message. Choosing the first button asks for the camera
    // permission, and the scanner opens only once it is granted.
    override fun getPayNotTake(t: PayNotTakeBean) {
        if (Constant.SUCCESS == t.code) {
            val dialog = CommonDialog(mContext, t.msg, "立即扫码取书", "暂不取书", object : CallBack {
                override fun doNext(pos: Int) {
                    if (pos == 0) {

                        getPermission(arrayOf(Manifest.permission.CAMERA), Constant.PERMISSION_CAMERA, object : EmptyPermissionView() {
                            override fun doThing() {
                                startActivity(this@MainActivity, ActivityScannerCode::class.java)
                            }
                        })
                    }
                }
            })
            dialog.show()
        }
    }

    // Handles bus messages of type 26 with the re-login dialog, but only while logged in. Because
    // showLoginDialog logs out, repeated messages show no further dialog until the user logs in
    // again.
    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)

        if (data.type == 26) {
            if (mUserHelper.isLogin()) showLoginDialog("您的账号在另一台设备上登录,\n是否重新登录？")
        }
    }

    override fun getRecommend(t: RecommendBean) {

        if (Constant.SUCCESS == t.code) {
            t.content?.run {
                // The popup appears only when there is an image and the type is not "library_h5".
                // A click routes by type: "certificate" selects page 2, "web" opens the id in a
                // WebView, and "in_applet" launches the mini program with the id. Any other type
                // does nothing on click.
                if (!this.img.isNullOrEmpty() && this.type != "library_h5") {

                    val popupWindow = HomePopupWindow(this@MainActivity, "https://cdn.bookapp.example/Uploads/" + this.img,
                            object : CallBack {
                                override fun doNext(pos: Int) {
                                    if (this@run.type == "certificate") {
                                        view_pager.currentItem = 2
                                    } else if (this@run.type == "web") {

                                        WebViewActivity.startActivity(this@MainActivity.mContext, this@run.id, "", true)
                                    } else if (this@run.type == "in_applet") {

                                        launchMinProgram(this@run.id ?: "")
                                    }
                                }
                            })
                    popupWindow.show()
                }
            }



        }

    }

    // Requests read/write storage permission, then passes the version name and link stored by
    // appUpdate to the download service. It is only reached from the update dialog, after those
    // fields are set.
    private fun upApp() {
        getPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                , Constant.READ_WRITE_EXTERNAL, object : EmptyPermissionView() {
            override fun doThing() {
                val intent1 = Intent(this@MainActivity, DownLoadService::class.java)
                intent1.putExtra("mVersionName", mVersionName)
                intent1.putExtra("url", updateLink)
                startService(intent1)
            }
        })
    }

    // initFragment must run before any code sets the pager position. The update and recommendation
    // requests are both sent here, so their dialog and popup can both appear. The login-only steps
    // and the JPush alias use the stored user state. Tab clicks are throttled and then delivered
    // to onClick.
    override fun init() {
        initStatusBar(view_pager)
        initFragment()
        mPresenter?.appUpdate("android")

        mPresenter?.getRecommend()
        if (mUserHelper.isLogin()) {
            initWay()
            autoActivity()
        }
        RxViewUtils.throttleFirstClick(this, rl_home, rl_scan, rl_mine)
        val alias = mUserHelper.getAlias
        if (!alias.isNullOrEmpty()) {

            setJPushAlias(alias!!)
        }
    }


    // Forwards the "data" bundle's messageType and messageNode from the launching intent to
    // MessageToActivityUtils, and does nothing if there is no bundle.
    private fun autoActivity() {

        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            val messageType = bundle.getString("messageType")
            val messageNode = bundle.getString("messageNode")
            MessageToActivityUtils.startActivity(mContext, messageType, messageNode)
        }
    }

    // Tab ids map to page indices in the order of fragments: Home 0, Map 1, Mine 2.
    override fun onClick(v: View?) {
        super.onClick(v)
        v?.run {
            when (id) {
                R.id.rl_home -> view_pager.currentItem = 0
                R.id.rl_mine -> view_pager.currentItem = 2
                R.id.rl_scan -> view_pager.currentItem = 1
            }
        }
    }

    // position should be 0 to 2, the indices of the pages built by fragments.
    fun setViewPagerPosition(position: Int) {
        view_pager.currentItem = position
    }

    private fun initFragment() {
        val fragmentInfos = fragments
        // With three pages the limit is 2, so every page stays alive while the user switches tabs.
        view_pager.offscreenPageLimit = fragmentInfos.size - 1
        view_pager.adapter = ViewPagerAdapter(supportFragmentManager, fragmentInfos)
        view_pager.addOnPageChangeListener(object : EmptyOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Resets all three icons and then highlights only the selected page's icon.
                image_home.setImageResource(R.mipmap.icon_home_no)
                image_scan.setImageResource(R.mipmap.icon_scan_no)
                image_mine.setImageResource(R.mipmap.icon_mine_no)
                when {
                    position == 0 -> image_home.setImageResource(R.mipmap.icon_home_yes)
                    position == 1 -> {
                        image_scan.setImageResource(R.mipmap.icon_scan_yes)
                    }
                    position == 2 -> image_mine.setImageResource(R.mipmap.icon_mine_yes)
                }
            }
        })
        // Starts on the Map page. Moving from 0 to 1 fires onPageSelected, which highlights the
        // scan icon.
        view_pager.currentItem = 1
    }

    private fun initWay() {
        // If notifications are disabled, offers to open this app's system settings page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            val manager = NotificationManagerCompat.from(this)

            val isOn = manager.areNotificationsEnabled()
            if (!isOn) {
                val dialog = CommonDialog(this,
                        "通知权限未开启，推送提示功能\n不能正常使用。是否前去开启？",
                        "开启", "取消", object : CallBack {
                    override fun doNext(pos: Int) {
                        if (pos == 0) {
                            val mIntent = Intent()
                            mIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            mIntent.data = Uri.fromParts("package", packageName, null)
                            startActivity(mIntent)
                        }
                    }
                })
                dialog.show()
            }
        }

        if (mUserHelper.isLogin()) {
            val loginTime = mUserHelper.getTime
            // Login expires after 30 days
            if (System.currentTimeMillis() - loginTime > 2592000000L) {
                showLoginDialog("账号登录过期，是否重新登录？")
            } else {
                // Each launch within the window refreshes the login time, so the 30 days count
                // from the last launch. The device id falls back to the JPush registration ID when
                // ANDROID_ID is empty, and is sent for the single-login check.
                mUserHelper.upLoginTime()
                var regId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                if (TextUtils.isEmpty(regId)) {

                    regId = JPushInterface.getRegistrationID(this)
                }
                mPresenter?.singleLogin(mUserHelper.getUserId(), regId)
            }
        }
    }

    // is_lost in a successful response means another device holds the session, which triggers the
    // re-login prompt.
    override fun singleLogin(singleLoginBean: SingleLoginBean) {
        if (isFinishing) return
        if (Constant.SUCCESS == singleLoginBean.code) {
            singleLoginBean.content?.run {
                if (is_lost) {
                    showLoginDialog("您的账号在另一台设备上登录,\n是否重新登录？")
                }
            }
        }
    }

    // Logs out before showing the dialog, so the user stays logged out even when choosing not to
    // log in again.
    private fun showLoginDialog(txt: String) {
        mUserHelper.logout()
        val dialog = CommonDialog(this@MainActivity, txt, "重新登录", "暂不登录", object : CallBack {
            override fun doNext(pos: Int) {
                if (pos == 0) {
                    startActivity(this@MainActivity, LoginActivity::class.java)

                }
            }
        })
        dialog.show()
    }

    // Builds a new list on every access. Its order defines the page indices used by onClick and
    // onPageSelected.
    private val fragments: List<FragmentInfo>
        get() = mutableListOf(
                FragmentInfo(HomeFragment::class.java),
                FragmentInfo(MapFragment::class.java),
                FragmentInfo(MineFragment::class.java)
        )

    override fun setLayoutId(): Int {
        return R.layout.activity_main
    }

    // Builds the Dagger component with this activity as the view and injects its dependencies.
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent)
                .commonModule(CommonModule(this)).build().inject(this)
    }

    private fun setJPushAlias(alias: String) {

        // A callback result of 0 means the alias was set. Both outcomes are logged at error level.
        JPushInterface.setAlias(mContext, alias
        ) { i, _, _ ->
            if (i != 0) {
                Log.e("alias", "极光登录失败")
            } else {
                Log.e("alias", "极光登录成功")
            }
        }
    }

    // Request failures are ignored, so a failed update or login check shows nothing.
    override fun fail(code: Int, e: Throwable) {

    }


    // The given string becomes the mini program path. getRecommend passes an empty string when the
    // recommendation has no id.
    fun launchMinProgram(url: String) {
        val api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.miniprogramType = 0
        req.userName = "MINI_PROGRAM_ID"
        req.path = url
        req.miniprogramType = 0
        api.sendReq(req)
    }
}
