/*
 * Sends a name and ID card number for the stored user id through the base class's view request
 * wrapper and posts whether checkData accepted the response to bindResult.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class IdCardBindViewModel(application: Application): NetWorkViewModel(application) {

    val bindResult = MutableLiveData<Boolean>()

    fun bindIdCard(name: String, idCard: String) {
        netWorkRequestWithView {
            val data = RetrofitUtil.apiService.userBandCard(mUserHelper.userId, name, idCard)
            bindResult.value = checkData(data, true)
        }
    }
}
