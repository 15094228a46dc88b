/*
 * Loads pages of the current user's drift books and reports through lostResult whether marking one
 * book lost succeeded.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class RecordByDriftViewModel(application: Application) : NetWorkListViewModel(application) {
    val lostResult = MutableLiveData<Boolean>()

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            // args[0] is passed straight through as the third query value, so callers must supply
            // at least one argument or indexing throws.
            val bean=RetrofitUtil.apiService.getMyDriftBook(mUserHelper.userId,page,args[0])
            checkPageData(bean,bean.content?.data)
        }
    }

    fun bookLost(id: String) {
        netWorkRequestWithView {
            val data = RetrofitUtil.apiService.bookLost(id)
            lostResult.value = checkData(data, true, false)
        }
    }
}
