/*
 * Hosts the main three-page pager (home, map, user center), but only after the privacy and user
 * agreement has been accepted; until then, init shows AgreementDialog and builds nothing. Once
 * started, the view model's LiveData drives the rest. An update check can show an update dialog;
 * accepting it requests storage permissions, and the launcher callback then starts
 * DownLoadService. Declining the update (or needing no update) falls through to showPayBook. That
 * call queries pending pickups for logged-in users, and the answer comes back as an OkDialog.
 * mVersionName and updateLink are shared state: the update observer writes them, and the
 * permission callback reads them.
 */
package com.rallemex.usharegobook.activity

import android.Manifest.permission
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseViewPagerActivity
import com.rallemex.usharegobook.common.Constant
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityMainBinding
import com.rallemex.usharegobook.domain.AppUpdateContentBean
import com.rallemex.usharegobook.down.DownLoadService
import com.rallemex.usharegobook.fragment.HomeFragment
import com.rallemex.usharegobook.fragment.MapFragment
import com.rallemex.usharegobook.fragment.UserCenterFragment
import com.rallemex.usharegobook.model.MainViewModel
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.checkPermissions
import com.rallemex.usharegobook.util.checkPermissionsAllPassed
import com.rallemex.usharegobook.util.launchWxMinProgram
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.view.AgreementDialog
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.HomePopupWindow
import com.rallemex.usharegobook.view.OkDialog
import com.rallemex.usharegobook.viewpager.FragmentInfo

/**
 * 首页
 */
class MainActivity : BaseViewPagerActivity<MainViewModel>(), CommonsStartActivityMethods {

    /**
     * These type strings are matched against the popup's second value. card opens the card
     * agreement only when logged in, web and h5 open a WebView, wx launches a mini program, and
     * any other value does nothing on tap.
     */
    val card = "certificate"
    val web = "web"
    val wx = "in_applet"
    val h5 = "library_h5"
    /**
     * Set by the update observer before upApp runs, so the permission callback can put them into
     * the download service intent.
     */
    private var mVersionName: String? = null
    private var updateLink: String? = null
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // The download starts only when every requested permission was granted; a single
            // denial takes the warning branch.
            if (checkPermissionsAllPassed(it)) {
                val intent = Intent(this, DownLoadService::class.java)
                intent.putExtra("mVersionName", mVersionName)
                intent.putExtra("url", updateLink)
                startService(intent)
            } else {
                // Only when Constant.isTencent() is true is the denial recorded through
                // mUserHelper; every build shows the warning toast.
                if (Constant.isTencent()) {
                    mUserHelper.setCheckSelfPermission(false)
                }
                RxToast.warning(this, getString(R.string.permission_application_failed))
            }
        }
    override val mViewBinding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    override fun getTitleSting(): String? {
        return null
    }

    /**
     * Reports index 1, which is MapFragment in the order returned by getFragments.
     */
    override fun getCurrentItem(): Int {
        return currentItem
    }

    override fun getViewPager(): ViewPager {
        return mViewBinding.viewPager
    }

    override fun initMutableLiveDataObserve() {
        viewModel.apply {
            upAppResult.observe(this@MainActivity) {
                val info = it.info
                val promptInfo = it.prompt_info
                // The remote version number is parsed as an integer and compared with the
                // installed versionCode. For example, remote "12" against installed 11 shows the
                // dialog, while 11 or lower skips straight to showPayBook.
                val versionCode = it.version_num!!.toInt()
                if (versionCode > getVersionCode(this@MainActivity)) {
                    mVersionName = it.version_name
                    val title = "版本更新 V${mVersionName}"
                    val buff = StringBuilder()
                    // The update dialog appears only when both prompt_info and info are present;
                    // each prompt line is numbered from 1. For example, ["a","b"] becomes
                    // "1、a\n2、b\n".
                    if (promptInfo != null && info != null) {
                        promptInfo.forEachIndexed { index, bean ->
                            buff.append(index + 1).append("、").append(bean).append("\n")
                        }
                        // A type of "YES" makes the update mandatory: the dialog cannot be
                        // cancelled, and declining finishes the activity instead of continuing to
                        // showPayBook.
                        val isUpData = it.type == "YES"
                        // The first info entry's link is what DownLoadService receives as "url".
                        updateLink = info[0].link
                        CommonDialog(this@MainActivity, "$title\n$buff") { look ->
                            if (look) {
                                upApp()
                            } else {
                                if (isUpData) {
                                    finish()
                                } else {
                                    showPayBook()
                                }
                            }
                        }.apply {
                            show()
                            if (isUpData) {
                                setCancelable(false)
                            }
                        }
                    } else {
                        showPayBook()
                    }
                } else {
                    showPayBook()
                }
            }
            //首页弹窗
            homePopupWindowShow.observe(this@MainActivity) { triple ->
                val url = triple.first.checkImgUrl()
                val type = triple.second
                HomePopupWindow(this@MainActivity, url) {
                    when (type) {
                        card -> {
                            if (mUserHelper.isLogin(this@MainActivity)) {
                                startActivity(this@MainActivity, ApplyCardAgreementActivity::class.java)
                            }
                        }
                        web, h5 -> {
                            WebViewActivity.startActivity(this@MainActivity, triple.third, "", true)
                        }
                        wx -> {
                            launchWxMinProgram(this@MainActivity, triple.third ?: "")
                        }
                    }
                }.show()
            }
            // Confirming opens LoginActivity; declining only closes the dialog.
            loginDialogShow.observe(this@MainActivity) {
                CommonDialog(this@MainActivity, it, getString(R.string.login_again), getString(R.string.login_not_yet)) { bl ->
                    if (bl) {
                        startActivity(this@MainActivity, LoginActivity::class.java)
                    }
                }.show()
            }
            payNotTakeResult.observe(this@MainActivity) {
                OkDialog(this@MainActivity, it).show()
            }
        }
    }

    /**
     * Returns 0 if the package lookup fails, so any positive remote version number would then
     * count as newer.
     */
    fun getVersionCode(context: Context): Int {
        var versionCode = 0
        try {
            versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionCode
    }

    /**
     * The result arrives in launcher's callback, which decides between starting the download and
     * warning the user.
     */
    fun upApp() {
        checkPermissions(this, launcher,
            permission.WRITE_EXTERNAL_STORAGE,
            permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * Does nothing for logged-out users; otherwise the answer comes back through payNotTakeResult
     * and is shown in an OkDialog.
     */
    fun showPayBook() {
        if (mUserHelper.isLogin()) {
            viewModel.getPayNotTake()
        }
    }

    private fun initView() {
        initFragment()
    }

    override fun getPageScrolledClick(): List<View> {
        return listOf(
            mViewBinding.rlHome,
            mViewBinding.rlScan,
            mViewBinding.rlUser,
        )
    }

    private fun setImageColor(activity: MainActivity, color: Int, vararg views: ImageView) {
        views.forEach {
            it.setColorFilter(ContextCompat.getColor(activity, color))
        }
    }

    private fun setTextColor(activity: MainActivity, color: Int, vararg views: TextView) {
        views.forEach {
            it.setTextColor(ContextCompat.getColor(activity, color))
        }
    }

    /**
     * First resets every tab to color_99, then darkens the selected one. Position 1 darkens only
     * its text because there is no scan image in the tint lists, and any position outside 0..2
     * leaves every tab grey.
     */
    override fun onPageSelected(position: Int) {
        setImageColor(this, R.color.color_99,
            mViewBinding.imageHome,
            mViewBinding.imageUser
        )
        setTextColor(this, R.color.color_99,
            mViewBinding.textHome,
            mViewBinding.textScan,
            mViewBinding.textUser,
        )
        when (position) {
            0 -> {
                setImageColor(this, R.color.black,
                    mViewBinding.imageHome
                )
                setTextColor(this, R.color.black,
                    mViewBinding.textHome
                )
            }
            1 -> {
                setTextColor(this, R.color.black,
                    mViewBinding.textScan
                )
            }
            2 -> {
                setImageColor(this, R.color.black,
                    mViewBinding.imageUser
                )
                setTextColor(this, R.color.black,
                    mViewBinding.textUser
                )
            }
        }
    }

    /**
     * This order fixes the positions used by onPageSelected and getPageScrolledClick: 0 home, 1
     * map/scan, 2 user.
     */
    override fun getFragments(): MutableList<FragmentInfo> {
        return mutableListOf(
            FragmentInfo(HomeFragment::class.java),
            FragmentInfo(MapFragment::class.java),
            FragmentInfo(UserCenterFragment::class.java),
        )
    }

    private val currentItem = 1

    /**
     * View setup and viewModel.start run only once the agreement is accepted. On first acceptance
     * the flag is persisted before starting, and a refusal finishes the activity.
     */
    override fun init() {
        if (mUserHelper.isPrivacyPolicyAndUserAgreement()) {
            initView()
            viewModel.start()
        } else {
            AgreementDialog(this) {
                if (it) {
                    mUserHelper.setPrivacyPolicyAndUserAgreement(true)
                    initView()
                    viewModel.start()
                } else {
                    finish()
                }
            }.show()
        }
    }
}
