/*
 * Drives the main screen's startup checks for an app update, a recommendation popup, login
 * validity and the pay-not-take message. Each check runs through netWorkRequestSilent and
 * publishes to its own LiveData only when checkData accepts the response. checkLogin can log the
 * user out locally and then post a dialog message to loginDialogShow.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.AppUpdateContentBean
import com.rallemex.usharegobook.network.RetrofitUtil

import kotlin.Triple

class MainViewModel(application: Application) : NetWorkViewModel(application) {

    /**
     * Holds the image, then the type, then the id. A null type or id becomes an empty string.
     */
    val homePopupWindowShow = MutableLiveData<Triple<String, String, String>>()
    val loginDialogShow = MutableLiveData<String>()
    val upAppResult = MutableLiveData<AppUpdateContentBean>()
    val payNotTakeResult = MutableLiveData<String>()

    /**
     * Starts the update check and the popup check one after the other. Neither uses the other's
     * result.
     */
    fun start() {
        checkUpApp()
        checkPopWindow()
    }

    private fun checkUpApp() {
        netWorkRequestSilent {
            val result = RetrofitUtil.apiService.appUpdate("android")
            if (checkData(result)) {
                upAppResult.value = result.content
            }
        }
    }

    private fun checkPopWindow() {
        netWorkRequestSilent {
            val result = RetrofitUtil.apiService.getRecommend()
            if (checkData(result)) {
                val recommendBean = result.content
                if (recommendBean != null) {
                    val img = recommendBean.img
                    // A null type passes this test, because null is not equal to "library_h5".
                    if (!img.isNullOrEmpty() && recommendBean.type != "library_h5") {
                        homePopupWindowShow.value = Triple(img, recommendBean.type ?: "", recommendBean.id ?: "")
                    }
                }
            }
        }
    }

    fun checkLogin(deviceId: String) {
        if (mUserHelper.isLogin) {
            val loginTime = mUserHelper.getLoginTime()
            // The limit is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. This exceeds Int's maximum
            // of 2,147,483,647, so the 30L literal keeps the product in Long.
            if (System.currentTimeMillis() - loginTime > 30L * 24 * 60 * 60 * 1000) { //30天
                mUserHelper.logout()
                loginDialogShow.value = getString(R.string.login_out_time)
            } else {
                // Only sessions younger than the limit reach the server check. Null content or
                // is_lost false keeps the user logged in.
                netWorkRequestSilent {
                    val result = RetrofitUtil.apiService.singleLogin(
                            mUserHelper.getUserId(), deviceId, "android")
                    if (checkData(result)) {
                        val loginBean = result.content
                        if (loginBean != null && loginBean.is_lost) {
                            mUserHelper.logout()
                            loginDialogShow.value = getString(R.string.other_phone_login)
                        }
                    }
                }
            }
        }
    }

    fun getPayNotTake() {
        netWorkRequestSilent {
            val result = RetrofitUtil.apiService.getPayNotTake(mUserHelper.getUserId(), "")
            if (checkData(result)) {
                // Publishes the response's msg text rather than its content.
                payNotTakeResult.value = result.msg
            }
        }
    }
}
