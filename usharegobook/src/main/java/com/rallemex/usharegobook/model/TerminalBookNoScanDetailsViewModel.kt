/*
 * Loads a terminal book's details and submits make requests for it through the shared API service,
 * publishing each outcome to LiveData for observers. Every request runs inside
 * netWorkRequestWithView and sends the current user id from mUserHelper. checkReaderCard only
 * passes its response to checkData and publishes nothing.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.LibraryStateCardBean
import com.rallemex.usharegobook.domain.TerminalBookDetailsContent
import com.rallemex.usharegobook.network.RetrofitUtil

class TerminalBookNoScanDetailsViewModel(application: Application) :
    NetWorkViewModel(application) {

    val detailsResult = MutableLiveData<TerminalBookDetailsContent>()
    val makeResult = MutableLiveData<Pair<Boolean, LibraryStateCardBean>>()

    fun getDetails(id: String) {
        netWorkRequestWithView(true) {
            val list = RetrofitUtil.apiService.getTerminalBookDetails(id, mUserHelper.userId, "direct")
            // detailsResult is set only when checkData returns true, so on a rejected response
            // observers get no new value from this call.
            if (checkData(list, true, true, false)) {
                detailsResult.value = list.content
            }
        }
    }

    fun makebook(bookId: String, makeId: String, type: String) {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.makeBook(
                mUserHelper.userId, bookId, makeId, type
            )
            // Codes 204..206 are expected outcomes and are not reported as errors
            if (!(result.code in 204..206)) {
                checkData(result, true)
            }
            // The Boolean is true only when type equals "make" exactly. The response is published
            // whatever its code, including codes outside 204..206 that were passed to checkData.
            makeResult.value = Pair(type == "make", result)
        }
    }

    fun checkReaderCard(libId: String, userId: String) {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.checkReaderCard(libId, userId)
            checkData(result, true)
        }
    }
}
