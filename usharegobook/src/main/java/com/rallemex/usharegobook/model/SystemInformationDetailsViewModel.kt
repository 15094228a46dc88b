/*
 * Loads one message's details and deletes messages by id. Each call runs inside the base class's
 * request wrapper and reports through its own LiveData.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.MessageEntity
import com.rallemex.usharegobook.network.RetrofitUtil

class SystemInformationDetailsViewModel(application: Application) :
    NetWorkViewModel(application) {

    val messageDetailsResult = MutableLiveData<MessageEntity>()
    val deleteMessageResult = MutableLiveData<Boolean>()

    fun getDetails(id: String) {
        netWorkRequestWithView(true) {
            val response = RetrofitUtil.apiService.getMessageDetails(id)
            if (checkData(response, true, true, false)) {
                // Set only when checkData accepts the response, so observers get nothing on a
                // rejected call.
                messageDetailsResult.value = response.content
            }
        }
    }

    fun deleteMessage(id: String) {
        netWorkRequestWithView {
            val response = RetrofitUtil.apiService.deleteMessage(id)
            // Posts the checkData result on both outcomes, so observers see a failed delete as
            // false.
            deleteMessageResult.value = checkData(response, true)
        }
    }

}
