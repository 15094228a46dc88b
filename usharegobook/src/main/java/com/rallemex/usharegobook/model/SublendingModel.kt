/*
 * Requests a QR code link for a given string and publishes it through urlResult, running the call
 * inside the base class's request wrapper.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class SublendingModel(application: Application) : NetWorkViewModel(application) {

    val urlResult = MutableLiveData<String>()

    /**
     * 获取二维码链接
     */
    fun getQrCode(s: String) {
        netWorkRequestWithView(true) {
            val response = RetrofitUtil.apiService.getDriftQrCode(s)
            if (checkData(response, true, true, false)) {
                // A null content or qr_url posts an empty string instead of null.
                urlResult.value = response.content?.qr_url ?: ""
            }
        }
    }
}
