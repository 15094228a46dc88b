/*
 * Fetches the detail of one share or borrow record and deletes such a record, both keyed by id and
 * type, and publishes the detail entity and a delete flag as LiveData for the screen to observe.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.ShareTakeRecordEntity
import com.rallemex.usharegobook.network.RetrofitUtil

class RecordByShareDetailsViewModel(application: Application) : NetWorkViewModel(application) {
    val dataResult = MutableLiveData<ShareTakeRecordEntity>()
    val deleteResult = MutableLiveData<Boolean>()
    fun getData(id: String, type: String) {
        netWorkRequestWithView(true) {
            val data = RetrofitUtil.apiService.shareBorrowDetail(id, type)
            // dataResult only gets a value when checkData passes, so on failure observers keep
            // whatever they held before.
            if (checkData(data, true, true, false)) {
                dataResult.value = data.content
            }
        }
    }

    fun deleteRecord(id: String, type: String) {
        netWorkRequestWithView {
            val data = RetrofitUtil.apiService.shareBorrowDel(id, mUserHelper.userId, type)
            if (checkData(data, true, false)) {
                deleteResult.value = true
            }
        }
    }
}
