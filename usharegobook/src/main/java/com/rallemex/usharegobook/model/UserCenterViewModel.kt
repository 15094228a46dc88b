/*
 * Fetches the current user's center info and, when checkData accepts the response, publishes it to
 * userInfoResult and caches its nickname in mUserHelper.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.UserCenterInfoEntity
import com.rallemex.usharegobook.network.RetrofitUtil

class UserCenterViewModel(application: Application) : NetWorkViewModel(application) {

    val userInfoResult = MutableLiveData<UserCenterInfoEntity>()

    fun getData() {
        netWorkRequestWithPull(false) {
            RetrofitUtil.apiService.getUserInfo(mUserHelper.userId).run {
                if (checkData(this, true, false, false)) {
                    userInfoResult.value = content
                    // A null content or nickname stores an empty string, replacing any older
                    // nickname.
                    mUserHelper.nickname = content?.nickname ?: ""
                }
            }
        }
    }

}
