/*
 * Runs the About Us screen: it loads a declaration text, opens the agreement and privacy pages,
 * and checks for updates through AboutUsViewModel. The update button calls checkUpApp. The
 * upAppResult observer then compares the server version with the installed versionCode and, if the
 * server one is newer, shows a CommonDialog. Accepting asks for storage permissions through
 * launcher, and DownLoadService starts only when all of them are granted.
 */
package com.rallemex.usharegobook.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.common.Constant
import com.rallemex.usharegobook.databinding.ActivityAboutUsBinding
import com.rallemex.usharegobook.domain.AppUpdateContentBean
import com.rallemex.usharegobook.down.DownLoadService
import com.rallemex.usharegobook.model.AboutUsViewModel
import com.rallemex.usharegobook.util.checkPermissions
import com.rallemex.usharegobook.util.checkPermissionsAllPassed
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.view.CommonDialog

class AboutUsActivity : BaseActivity<AboutUsViewModel>() {

    override val mViewBinding: ActivityAboutUsBinding by lazy {
        ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun getTitleSting(): String {
        return getString(R.string.about_us)
    }

    /**
     * Both are set by the upAppResult observer before the dialog shows, and read later by the
     * permission callback when it starts the download.
     */
    private var mVersionName: String? = null
    private var updateLink: String? = null
    /**
     * Registered while the activity is being constructed, since the result API needs registration
     * before the activity starts; upApp launches it.
     */
    private val launcher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { map: Map<String, Boolean> ->
            if (map.checkPermissionsAllPassed()) {
                val intent = Intent(this, DownLoadService::class.java)
                intent.putExtra("mVersionName", mVersionName)
                intent.putExtra("url", updateLink)
                startService(intent)
            }else{
                // On denial, checkSelfPermission is cleared only when Constant.isTencent() returns
                // true, and then the user is warned.
                if (Constant.isTencent()) {
                    mUserHelper.checkSelfPermission=false
                }
                RxToast.warning(
                    this,
                    getString(R.string.permission_application_failed)
                )
            }
        }

    /**
     * 获取当前版本号
     */
    private fun getVersionCode(context: Context): Int {
        // Stays 0 if the package lookup fails, so any server version above 0 counts as newer.
        var versionCode = 0
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.packageManager.
            getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    private fun upApp() {
        // Passes both storage permissions and the launcher to checkPermissions; the download
        // starts only from the launcher callback.
        checkPermissions(
            this,
            launcher,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )
    }

    override fun initMutableLiveDataObserve() {
        viewModel.mDeclarationResult.observe(this) {
            mViewBinding.declaration.text=it
        }
        viewModel.upAppResult.observe(this) { bean: AppUpdateContentBean ->
            //提示更新信息
            val info = bean.info
            val prompt_info = bean.prompt_info
            //最新app版本号
            val versionNew = bean.version_num!!.toInt()
            if (versionNew <= getVersionCode(this)) {
                RxToast.success(this, "已经是最新版本")
                return@observe
            }
            mVersionName = bean.version_name
            val title = "版本更新 V$mVersionName"
            val builder = StringBuilder()
            if (prompt_info != null && info != null) {
                // Numbers each prompt from 1, so prompts ["A","B"] add "1、A\n2、B\n" under the
                // title.
                for (i in prompt_info.indices) {
                    builder.append(i + 1).append("、").append(prompt_info[i]).append("\n")
                }
                val forcedUpdates = bean.type == "YES"
                // Only the first info entry supplies the download link.
                updateLink = info[0].link
                val commonDialog = CommonDialog(
                    this,
                    "$title\n$builder"
                ) {
                    // it is true when the user accepts; rejecting a forced update finishes the
                    // activity, and rejecting an optional one does nothing here.
                    if (it) {
                        upApp()
                    } else if (forcedUpdates) {
                        finish()
                    }
                }
                commonDialog.show()
                // A forced-update dialog cannot be cancelled, so the user must choose.
                if (forcedUpdates) {
                    commonDialog.setCancelable(false)
                }
            }
        }
    }

    override fun init() {
        viewModel.getDeclaration()
        mViewBinding.update.setOnClickListener {
            // Disables the button for 500 ms to drop repeated taps; the two page links use the
            // same guard.
            it.isClickable = false
            it.postDelayed({ it.isClickable = true }, 500)
            viewModel.checkUpApp()
        }
        mViewBinding.userAgreement.setOnClickListener {
            it.isClickable = false
            it.postDelayed({ it.isClickable = true }, 500)
            WebViewActivity.startActivity(this,"https://www.app-host.example/readshareadmin/public/port/text/userProtocol", getString(R.string.user_agreement),false)
        }
        mViewBinding.privacyPolicy.setOnClickListener {
            it.isClickable = false
            it.postDelayed({ it.isClickable = true }, 500)
            WebViewActivity.startActivity(this,"https://www.app-host.example/readshareadmin/public/port/text/privacyProtocol", getString(R.string.privacy_policy),false)
        }
    }
}
