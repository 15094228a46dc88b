/*
 * Fetches one new-book detail by id into bookData for observers, and separately fires a share call
 * whose result is never read.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.NewBookEntity
import com.rallemex.usharegobook.network.RetrofitUtil

class NewBookDetailViewModel(application: Application) : NetWorkViewModel(application) {

    val bookData = MutableLiveData<NewBookEntity>()

    fun getData(id: String) {
        netWorkRequestWithView(true) {
            val bean = RetrofitUtil.apiService.getNewBookDetails(id)
            // bookData changes only when checkData accepts the response, so a failed load keeps
            // the previous value.
            if (checkData(bean, true, true, false)) {
                bookData.value = bean.content
            }
        }
    }

    fun shareSoreAdd(userId: String, id: String, type: String) {
        netWorkRequestSilent {
            RetrofitUtil.apiService.shareSoreAdd(userId, id, type)
        }
    }
}
