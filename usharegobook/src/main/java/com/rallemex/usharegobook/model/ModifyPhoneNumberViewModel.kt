/*
 * Backs a phone-number change in two steps: sendMessage requests a verification code with the
 * purpose "CHANGE", then modifyPhoneNumber submits the new number and that code for the current
 * user. Each request runs in netWorkRequestWithView and posts the Boolean checkData result to its
 * own LiveData.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.encrypt.EncryptUtils

class ModifyPhoneNumberViewModel(application: Application) : NetWorkViewModel(application) {

    val sendResult = MutableLiveData<Boolean>()
    val mModifyPhoneNumberResult = MutableLiveData<Boolean>()

    /**
     * 获取验证码
     */
    fun sendMessage(number: String) {
        netWorkRequestWithView {
            // The token is the MD5 string of the number with a fixed suffix appended, and it is
            // sent alongside the number.
            val token = EncryptUtils.encryptMD5ToString(number + "MD5_KEY_PLACEHOLDER")
            val result = RetrofitUtil.apiService.getVerifyCode(number, token, "CHANGE")
            // Both true and false are posted, so observers learn about a failed send too.
            sendResult.value = checkData(result, true)
        }
    }

    /**
     * 修改手机号
     */
    fun modifyPhoneNumber(number: String, verify: String) {
        netWorkRequestWithView {
            // The user id is read from mUserHelper when the request runs.
            mModifyPhoneNumberResult.value =
                checkData(
                    RetrofitUtil.apiService.modifyPhoneNumber(
                        mUserHelper.getUserId(),
                        number,
                        verify
                    ),
                    true
                )
        }
    }
}
