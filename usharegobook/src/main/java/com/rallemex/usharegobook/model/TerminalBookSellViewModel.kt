/*
 * Fetches book details, creates an order and reads the payment outcome for a terminal sale,
 * handing each result to observers through its own LiveData. The order request pairs its content
 * with the type string it was sent with. Neither the payment lookup nor cancelState passes through
 * checkData.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.BookBuyDetailsEntity
import com.rallemex.usharegobook.domain.BookOrderDetailsContent
import com.rallemex.usharegobook.domain.TerminalOpenBeforeBean
import com.rallemex.usharegobook.network.RetrofitUtil

class TerminalBookSellViewModel(application: Application) : NetWorkViewModel(application) {

    val bookInfoResult = MutableLiveData<BookBuyDetailsEntity>()

    /**
     * The type string passed to getOrder travels with the content, which may be null, so observers
     * know which path the order was made for.
     */
    val orderResult = MutableLiveData<Pair<BookOrderDetailsContent?, String>>()

    val payResult = MutableLiveData<TerminalOpenBeforeBean>()

    fun getBookDails(bookId: String) {
        netWorkRequestWithView {
            val content = RetrofitUtil.apiService.payTypeData(bookId)
            if (checkData(content, true, true, false)) {
                // Posted only when checkData passes; the value may still be null if the response
                // content is null.
                bookInfoResult.value = content.content?.book_info
            }
        }
    }

    fun getOrder(bookId: String, type: String, redeemCode: String) {
        netWorkRequestWithView {
            val content = RetrofitUtil.apiService.getOrder(bookId, mUserHelper.getUserId(), type, redeemCode)
            if (checkData(content, true, false, false)) {
                orderResult.value = content.content to type
            }
        }
    }

    fun getPayResult(orderId: String, tradeNo: String, type: String) {
        netWorkRequestSilent {
            // The raw response is posted without checkData, so observers must inspect it
            // themselves.
            payResult.value = RetrofitUtil.apiService.getOpenCaseInfo(orderId, tradeNo, type)
        }
    }

    fun cancelState(bookId: String) {
        netWorkRequestSilent {
            // The response is discarded; nothing here exposes whether cancelling succeeded.
            RetrofitUtil.apiService.cancelState(bookId)
        }
    }

}
