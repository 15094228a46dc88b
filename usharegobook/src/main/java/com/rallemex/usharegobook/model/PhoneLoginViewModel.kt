/*
 * Drives a phone-number sign-in in two steps. sendMessage asks for a verification code and
 * publishes checkData's verdict to sendResult. userLogin sends the number, the code, the platform
 * "android" and the device id. When checkData accepts that response, it saves the returned user
 * fields through mUserHelper and then publishes the response type to loginResult. Both requests
 * run inside netWorkRequestWithView blocks inherited from NetWorkViewModel.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.encrypt.EncryptUtils

class PhoneLoginViewModel(application: Application) :
    NetWorkViewModel(application) {
    //发送手机验证码的结果
    val sendResult = MutableLiveData<Boolean>(null)
    //登陆或则注册的结果
    val loginResult = MutableLiveData<String>()

    fun sendMessage(number:String){
        netWorkRequestWithView {
            // Requests the code with the fixed purpose "REGISTER" and an MD5 digest of the number
            // joined to a fixed suffix.
            val result = RetrofitUtil.getApiService()
                .getVerifyCode(
                    number,
                    EncryptUtils.encryptMD5ToString(number + "<MD5_KEY>"),
                    "REGISTER"
                )
            sendResult.value = checkData(result, true)
        }
    }

    fun userLogin(number:String,verify:String,deviceId:String){
        netWorkRequestWithView {
            val result = RetrofitUtil.getApiService().loginOrRegister(
                number,
                verify,
                "android",
                deviceId
            )
            if (checkData(result, true)){
                val userId = result.content?.user_info?.user_guid ?: ""
                // Membership is true only when state is exactly "YES"; a null content or any other
                // state gives false.
                val isVip = result.content?.state == "YES"
                val alias = result.content?.jpush?.alias ?: ""
                val nickName = result.content?.user_info?.nickname ?: ""
                val headImg = result.content?.user_info?.head_img ?: ""
                val idCard = result.content?.user_info?.id_card ?: ""
                val userName = result.content?.user_info?.username ?:""
                // The user is stored before loginResult changes, so observers of loginResult can
                // read the saved user; missing fields are stored as empty strings.
                mUserHelper.login(userId,number,isVip, alias,nickName,headImg,idCard,userName)
                loginResult.value = result.content?.type ?: ""
            }
        }
    }
}
