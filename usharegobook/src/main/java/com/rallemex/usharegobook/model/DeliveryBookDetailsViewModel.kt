/*
 * Saves a book from the details screen into the local delivery list and fetches that book's
 * details from the server. addBook caps the stored list at four books and rejects a repeated
 * barcode, reporting the outcome as a code in addResult, while getLocalData reports only the
 * stored count. Server details reach mDeliveryBookDetailsBeanResult only when checkData accepts
 * the response.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.DeliveryBookEntity
import com.rallemex.usharegobook.domain.DeliveryBookRoom
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.AppDatabaseUtil

class DeliveryBookDetailsViewModel(application: Application) : NetWorkViewModel(
    application
) {

    val mDeliveryBookDetailsBeanResult = MutableLiveData<DeliveryBookEntity>()
    val localResult = MutableLiveData<Int>()
    /**
     * -1 means the list already holds four or more books, 0 means the barcode is already stored,
     * and any positive value is the count after insertion.
     */
    val addResult = MutableLiveData<Int>()

    fun addBook(data: DeliveryBookRoom) {
        var index: Boolean
        val mDeliveryBookRoomDao =
            AppDatabaseUtil.provideAppDatabaseModule(getApplication()).mDeliveryBookRoomDao()
        val deliveryBookRoomList = mDeliveryBookRoomDao.loadAll()
        if ((deliveryBookRoomList?.size ?: 0) >= 4) {
            addResult.value = -1
        } else {
            // true when no stored book has the same barcode
            index = deliveryBookRoomList?.firstOrNull {
                it.barcode == data.barcode
            } == null
            if (!index) {
                addResult.value = 0
            } else {
                mDeliveryBookRoomDao.insert(data)
                // The count comes from the list read before the insert, so with 2 stored books a
                // new barcode yields 3.
                addResult.value = (deliveryBookRoomList?.size ?: 0) + 1
            }
        }
    }

    fun getLocalData() {
        localResult.value =
            AppDatabaseUtil.provideAppDatabaseModule(getApplication()).mDeliveryBookRoomDao()
                .loadAll()?.size ?: 0
    }

    fun searchBookDetail(
        libId: String,
        metatable: String,
        metaid: String
    ) {
        netWorkRequestWithView(true) {
            val bean = RetrofitUtil.apiService.searchBookDetail(
                libId = libId,
                metatable = metatable,
                metaid = metaid
            )
            if (checkData(bean, true, true, false))
                mDeliveryBookDetailsBeanResult.value = bean.content
        }
    }

}
