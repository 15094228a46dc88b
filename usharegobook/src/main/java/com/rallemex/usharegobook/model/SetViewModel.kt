/*
 * Issues two requests and posts each checkData outcome, true or false, to its own LiveData. A
 * popular-cities fetch goes to test, and account deletion goes to mDeleteAccountResult.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.encrypt.EncryptUtils

class SetViewModel(application: Application) : NetWorkViewModel(application) {
    val test = MutableLiveData<Boolean>()

    fun getPopularCities() {
        netWorkRequestWithView(false) {
            test.value = checkData(RetrofitUtil.apiService.getPopularCities(), true)
        }
    }

    val mDeleteAccountResult = MutableLiveData<Boolean>()

    fun deleteAccount() {
        netWorkRequestWithView(false) {
            // Deletion sends the user id, the account, and an MD5 hash from EncryptUtils of the
            // account with a fixed string appended.
            val data =
                RetrofitUtil.apiService.deleteAccount(
                    mUserHelper.getUserId(),
                    mUserHelper.getUseAccount(),
                    EncryptUtils.encryptMD5ToString(mUserHelper.getUseAccount() + "MD5_KEY_PLACEHOLDER")
                )
            mDeleteAccountResult.value = checkData(data, true)
        }
    }


}
