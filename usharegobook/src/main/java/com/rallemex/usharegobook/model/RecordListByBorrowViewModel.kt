/*
 * Pages the user's library borrow records, with "0" selecting borrowed ones and anything else
 * returned ones, and renews a book.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class RecordListByBorrowViewModel(application: Application) : NetWorkListViewModel(application) {

    val renewBookResult = MutableLiveData<Boolean>()
    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            // Any args[0] other than "0", including an empty string, falls to "RETUENED", and that
            // exact string is sent as the type.
            val type = if (args[0] == "0") "BORROW" else "RETUENED"
            val data = RetrofitUtil.apiService.borrowLibList(mUserHelper.userId, type, page)
            data.content?.forEach {
                it.isBORROW = args[0] == "0"
            }
            checkPageData(data, data.content)
        }
    }

    fun renewBook(libId: String, banCode: String, carderId: String) {
        netWorkRequestWithView {
            // The arguments go in the order user id, banCode, carderId, libId, which differs from
            // renewBook's own parameter order.
            val data = RetrofitUtil.apiService.renewBook(
                mUserHelper.userId,
                banCode,
                carderId, libId
            )
            if (checkData(data, true, false)) {
                renewBookResult.value = true
            }
        }
    }
}
