/*
 * Pages the books inside one collection type and publishes that type's details with each page; it
 * also deletes collected books by id.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.domain.CollectBookType
import com.rallemex.usharegobook.network.RetrofitUtil

class CollectBookTypeListViewModel(application: Application) :
    NetWorkListViewModel(application) {

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            // Needs three args, sent in order ahead of the page number.
            val bean = RetrofitUtil.getApiService().getCollectTypeBook(args[0], args[1], args[2], page)
            checkPageData(bean, bean.content?.book_info)
            typeResult.value = bean.content?.type
        }
    }

    val typeResult = MutableLiveData<CollectBookType>()

    val deleteResult = MutableLiveData<Boolean>()

    fun deleteCollectBook(bookIds: String) {
        netWorkRequestWithView {
            val bean = RetrofitUtil.getApiService().deleteCollectBook(mUserHelper.userId, "", bookIds)
            // Posts the check result directly, so observers also receive false when deletion
            // fails.
            deleteResult.value = checkData(bean, true)
        }
    }
}
