/*
 * Backs a list of bound reader cards. It loads the whole list in one request and supports a
 * per-card check and deletion. Results go to observers through LiveData.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class ReaderCardListViewModel(application: Application) : NetWorkListViewModel(application) {

    val checkCardResult = MutableLiveData<Pair<Boolean, Int>>()
    val readDelResult = MutableLiveData<Boolean>()

    /**
     * Both page and args are ignored; every call fetches the full list for the current user.
     */
    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestWithPull {
            val data = RetrofitUtil.apiService.bindReaderList(mUserHelper.userId)
            checkNoPageData(data, data.content)
        }
    }

    fun checkCard(libId: String, position: Int) {
        netWorkRequestWithView {
            val data = RetrofitUtil.apiService.checkPwd(mUserHelper.userId, libId)
            if (checkData(data)) {
                // The position is echoed back so the observer knows which row was checked; only
                // success is ever posted.
                checkCardResult.value = Pair(true, position)
            }
        }
    }

    fun readerIdDel(id: String) {
        netWorkRequestWithView {
            val data = RetrofitUtil.apiService.readerIdDel(mUserHelper.userId, id)
            if (checkData(data)) {
                readDelResult.value = true
            }
        }
    }

}
