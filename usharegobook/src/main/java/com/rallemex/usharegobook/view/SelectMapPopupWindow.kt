/*
 * Bottom popup that offers map apps for navigating to the given address. show wires the three
 * buttons of the inflated layout, and each button first disables itself for 500 ms so rapid repeat
 * taps are ignored. The two map buttons check the target package with isInstallMap, then either
 * launch a built URI through goTo3Map or show a warning toast. Every button then dismisses the
 * popup.
 */
package com.rallemex.usharegobook.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.util.RxToast
import java.net.URISyntaxException

class SelectMapPopupWindow(activity: Activity?, val address: String, val lat: String?, val lon: String?) : BasePopupWindow(activity!!, true, false) {


    override fun getPopupContentView(activity: Activity): View {
        this.view = mInflater.inflate(R.layout.view_select_map_popup, null)
        return view
    }

    /**
     * Assigned in getPopupContentView and read by show, so calling show before that assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var view: View


    fun show() {
        // Returning early avoids registering the listeners again and showing a popup that is
        // already on screen.
        if (this.isShowing) return
        view.findViewById<View>(R.id.baidu).apply {
            setOnClickListener {
                this.let {
                    it.isClickable = false
                    it.postDelayed({ it.isClickable = true }, 500)
                }
                // This branch passes only the address, inside an intent: URI; lat and lon are used
                // only by the gaode branch.
                if (isInstallMap("com.baidu.BaiduMap")) {
                    goTo3Map(mActivity, "intent://map/direction?destination=$address&mode=transit&src=阅享易栈#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end")
                } else {
                    RxToast.warning(mActivity, "您还未安装百度地图应用")
                }
                dismiss()
            }
        }
        view.findViewById<View>(R.id.gaode).apply {
            setOnClickListener {
                this.let {
                    it.isClickable = false
                    it.postDelayed({ it.isClickable = true }, 500)
                }
                if (isInstallMap("com.autonavi.minimap")) {
                    // lat and lon are nullable and interpolated as they are, so a null coordinate
                    // becomes the text null in the URI.
                    goTo3Map(mActivity, "androidamap://viewMap?sourceApplication=阅享易栈&poiname=$address&lat=$lat&lon=$lon&dev=0")
                } else {
                    RxToast.warning(mActivity, "您还未安装高德地图应用")
                }
                dismiss()
            }
        }
        view.findViewById<View>(R.id.quxiao).apply {
            setOnClickListener {
                this.let {
                    it.isClickable = false
                    it.postDelayed({ it.isClickable = true }, 500)
                }
                dismiss()
            }
        }
        // Anchoring to the activity's decor view places the popup at the bottom of the whole
        // window with no offset.
        showAtLocation(mActivity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 调用第三方Map。
     */


    fun goTo3Map(context: Context?, uri: String) {
        var intent: Intent? = null
        try {
            // Parses the URI string into an Intent. A URISyntaxException leaves intent null, so
            // nothing is started, and a null context also skips the launch.
            intent = Intent.getIntent(uri)
            intent!!.action = "android.intent.action.VIEW"
            intent.addCategory(Intent.CATEGORY_DEFAULT)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
        if (intent != null) context?.startActivity(intent)
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */


    internal fun isInstallMap(packageName: String): Boolean {
        return if (TextUtils.isEmpty(packageName)) false else try {
            // getPackageInfo throws when the package is not installed; that exception, and any
            // other, maps to false.
            mActivity.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }

    }
}
