/*
 * Cancels one reservation of a book and reports success through LiveData. The call goes through
 * apiService.makeBook with the user id, book id, reservation id and type.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

/**
 * type	String	是	预约类型
 * bookGuid	String	是	书籍id
 * makeGuid	String	是	预约id
 */
class ReservationCenterDetailsViewModel(application: Application) :
    NetWorkViewModel(application) {

    val cancelAppointmentResult = MutableLiveData<Boolean>()

    fun cancelAppointment(bookGuid: String, makeGuid: String, type: String) {
        netWorkRequestWithView(false) {
            if (checkData(
                    RetrofitUtil.apiService.makeBook(mUserHelper.getUserId(), bookGuid, makeGuid, type), true
                )
            ) {
                // Only true is ever posted; a rejected response leaves the value unchanged, so
                // observers never see false.
                cancelAppointmentResult.value = true
            }
        }
    }
}
