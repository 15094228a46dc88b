/*
 * Loads the current user's details and the full city list, submits edited profile fields, and
 * uploads a head image, each inside a NetWorkViewModel request wrapper. Each call writes only its
 * own LiveData, so observers receive each result separately. The image URL that sendPic publishes
 * can be passed as the url argument of editInformation.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.CityEntity
import com.rallemex.usharegobook.domain.UserCenterInfoEntity
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.FileToPart

import java.io.File

class UserEditInformationViewModel(application: Application) : NetWorkViewModel(application) {

    val userDataResult = MutableLiveData<UserCenterInfoEntity>()
    val cityAllResult = MutableLiveData<List<CityEntity>>()
    val editInformationResult = MutableLiveData<Boolean>()
    val sendUrlResult = MutableLiveData<String>()

    fun getUserDetails() {
        netWorkRequestWithView(true) {
            RetrofitUtil.apiService.getUserDetails(mUserHelper.userId).run {
                if (checkData(this, true, true, false)) {
                    // This value is set only when checkData passes, so a failed fetch leaves the
                    // earlier value in place.
                    userDataResult.value = content
                }
            }
        }
    }

    fun getCityAll() {
        netWorkRequestWithView {
            RetrofitUtil.apiService.getCityAll().run {
                if (checkData(this, true, false, false)) {
                    cityAllResult.value = content
                }
            }
        }
    }

    fun editInformation(
        url: String,
        nickname: String,
        province: String,
        city: String,
        manifesto: String,
        hobby: String
    ) {
        netWorkRequestWithView {
            // Unlike the other calls, this posts the checkData result itself, so observers receive
            // false on failure as well as true on success.
            editInformationResult.value =
                RetrofitUtil.apiService.editInformation(
                    mUserHelper.userId,
                    url,
                    nickname,
                    province,
                    city,
                    manifesto,
                    hobby
                ).run { checkData(this, true, false, false) }
        }
    }

    fun sendPic(file: File) {
        netWorkRequestWithView {
            // Wraps the file into the upload body under the name head_img before the request is
            // sent.
            val userInfoFileMap = FileToPart.getBodyByFile("head_img", file)
            RetrofitUtil.apiService.sendFile(userInfoFileMap).run {
                if (checkData(this, true, false, false)) {
                    // Only the img field of the response is published, and a null content posts
                    // null.
                    sendUrlResult.value = content?.img
                }
            }
        }
    }
}
