/*
 * Drives the delivery home screen: it pages through a library's book search results, loads the
 * libraries that offer delivery, and reads or removes books in the local delivery list. Paging
 * goes through networkRequest, whose response checkPageData hands to the list base class, while
 * the other calls publish to libResult and localResult or act on the DAO directly.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.domain.DeliveryBookRoom
import com.rallemex.usharegobook.domain.LibraryEntity
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.AppDatabaseUtil

class DeliveryHomeViewModel(application: Application) : NetWorkListViewModel(
    application
) {

    val libResult = MutableLiveData<List<LibraryEntity>>()
    val localResult = MutableLiveData<List<DeliveryBookRoom>>()

    /**
     * args must hold at least two values, the library id first and the search text second; fewer
     * throws an index exception.
     */
    override fun networkRequest(
        page: Int,
        vararg args: String
    ) {
        netWorkRequestPullPage(page) {
            val bean = RetrofitUtil.apiService.librarySearchBookInfo(
                content = args[1],
                libId = args[0],
                page = page
            )
            checkPageData(bean, bean.content)
        }
    }

    fun getLibraryList() {
        netWorkRequestWithView {
            val mBean = RetrofitUtil.apiService.getDeliveryLibraryList()
            if (checkData(mBean, true, false, false))
                libResult.value = mBean.content
        }
    }


    fun getLocalData() {
        localResult.value =
            AppDatabaseUtil.provideAppDatabaseModule(getApplication()).mDeliveryBookRoomDao()
                .loadAll()
    }

    fun remove(mDeliveryBookRoom: DeliveryBookRoom?) {
        if (mDeliveryBookRoom == null) return
        AppDatabaseUtil.provideAppDatabaseModule(getApplication()).mDeliveryBookRoomDao()
            .delete(mDeliveryBookRoom)
    }

}
