/*
 * Pages through the current user's collected e-books and lets that list collect or uncollect an
 * entry. networkRequest receives the page number from the base list class and hands both the
 * response and its content to checkPageData.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class EpubCollectViewModel(application: Application) : NetWorkListViewModel(application) {

    val detailResult = MutableLiveData<Boolean>()

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            val result = RetrofitUtil.apiService.collectList(mUserHelper.userId, page)
            checkPageData(result, result.content)
        }
    }

    fun ebookCollect(id: String, type: String) {
        netWorkRequestWithView {
            // detailResult holds the checkData outcome itself, so true means the call passed
            // whichever type was sent.
            detailResult.value = checkData(RetrofitUtil.apiService.ebookCollect(id, mUserHelper.userId, type, ""), true)
        }
    }

}
