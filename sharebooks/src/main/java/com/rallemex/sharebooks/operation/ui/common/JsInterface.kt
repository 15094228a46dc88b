/*
 * Bridges a WebView page to the app. Of its methods, only appUserInfo carries
 * @JavascriptInterface, so it is the only one that page script can call. It checks the login state
 * through its own UserHelper and then opens the current user's profile with the stored context.
 * Each UiFun override just calls the interface's default implementation, and none of them are
 * exposed to script.
 */
package com.rallemex.sharebooks.operation.ui.common

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.webkit.JavascriptInterface

import com.rallemex.sharebooks.base.UiFun
import com.rallemex.sharebooks.operation.ui.home.OtherUseInfoActivity
import com.rallemex.sharebooks.shareprefence.UserHelper
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter

import java.util.ArrayList

/**
 * The context given to the constructor is used both for the login check and as the launcher for
 * the next screen.
 */
class JsInterface(context: Context) : UiFun {

    var context: Context = context

    /**
     * This bridge creates its own UserHelper instead of taking one from an activity.
     */
    var mUserHelper: UserHelper = UserHelper()

    override fun getAppIcon(context: Context): Bitmap? {
        return super.getAppIcon(context)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun getAppIconOfO(mPackageManager: PackageManager, packageName: String): Bitmap? {
        return super.getAppIconOfO(mPackageManager, packageName)
    }

    override fun getVersionCode(context: Context): Int {
        return super.getVersionCode(context)
    }

    override fun initViewPager(fragmentActivity: FragmentActivity, viewPager: ViewPager, tabLayout: TabLayout, array: ArrayList<FragmentInfo>): ViewPagerAdapter {
        return super.initViewPager(fragmentActivity, viewPager, tabLayout, array)
    }

    override fun setBackgroundAlpha(alpha: Float, mContext: Context) {
        super.setBackgroundAlpha(alpha, mContext)
    }

    override fun setTabWidth(tabLayout: TabLayout, width: Int) {
        super.setTabWidth(tabLayout, width)
    }

    override fun startActivity(activity: Activity?, classs: Class<*>, requestCode: Int) {
        super.startActivity(activity, classs, requestCode)
    }

    override fun startActivity(activity: Activity?, classs: Class<*>, keys: Array<String>?, values: Array<String>?, requestCode: Int) {
        super.startActivity(activity, classs, keys, values, requestCode)
    }

    override fun startActivity(context: Context?, classs: Class<*>) {
        super.startActivity(context, classs)
    }

    override fun startActivity(context: Context?, classs: Class<*>, keys: Array<String>?, values: Array<String>?) {
        super.startActivity(context, classs, keys, values)
    }

    override fun startActivity(fragment: Fragment?, classs: Class<*>, requestCode: Int) {
        super.startActivity(fragment, classs, requestCode)
    }

    override fun startActivity(fragment: Fragment?, classs: Class<*>, keys: Array<String>?, values: Array<String>?, requestCode: Int) {
        super.startActivity(fragment, classs, keys, values, requestCode)
    }

    /**
     * 跳转个人信息界面
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    fun appUserInfo(){
        // Opens the profile only when isLoginAndRealName accepts the context; otherwise this
        // method itself does nothing further.
        if(mUserHelper.isLoginAndRealName(context)){
            // The logged-in user's own id is passed under "other_user_guid", so
            // OtherUseInfoActivity shows the current user's profile.
            startActivity(context, OtherUseInfoActivity::class.java, arrayOf("other_user_guid"), arrayOf(mUserHelper.getUserId()))
        }
    }
}
