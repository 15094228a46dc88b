/*
 * Loads the user's reservation list page by page and can cancel a single reservation.
 * networkRequest reads the list type from args[0] and sends it plus one to makeList. It writes
 * that same value into each returned item's state before checkPageData takes the page. Cancelling
 * works like the details screen: only a response accepted by checkData posts true.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class ReservationCenterViewModel(application: Application) : NetWorkListViewModel(application) {

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            // args[0] must parse as an integer, or toInt throws; for example "0" requests type 1
            // and marks every item with state 1.
            RetrofitUtil.apiService.makeList(mUserHelper.getUserId(), page, args[0].toInt() + 1).apply {
                this.content?.forEach {
                    it.state = args[0].toInt() + 1
                }
            }.apply { checkPageData(this, this.content) }
        }
    }


    /**
     * type	String	是	预约类型
     * bookGuid	String	是	书籍id
     * makeGuid	String	是	预约id
     */
    val cancelAppointmentResult = MutableLiveData<Boolean>()

    fun cancelAppointment(bookGuid: String, makeGuid: String, type: String) {
        netWorkRequestWithView(false) {
            if (checkData(
                    RetrofitUtil.apiService.makeBook(mUserHelper.getUserId(), bookGuid, makeGuid, type), true
                )
            ) {
                cancelAppointmentResult.value = true
            }
        }
    }
}
