/*
 * Fetches one record's details by id and cancels an order by id, posting each outcome to a
 * LiveData the UI observes; both requests run inside netWorkRequestWithView.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.RecordApplyCardEntity
import com.rallemex.usharegobook.network.RetrofitUtil

class RecordApplyCardDetailsViewModel(application: Application) : NetWorkViewModel(application) {

    val detailsResult = MutableLiveData<RecordApplyCardEntity>()//记录查询详情结果

    val cancelOrderResult = MutableLiveData<Boolean>()//取消申请 结果

    fun getRecordDetails(id: String) {
        netWorkRequestWithView(true){
            val result = RetrofitUtil.getApiService().certificateHistoryOfDetails(id)
            // Details are posted only when checkData passes; on failure detailsResult keeps its
            // previous value.
            if (checkData(result, true, true, false)) {
                detailsResult.value = result.content
            }
        }
    }

    fun cancelOrder(orderId: String) {
        netWorkRequestWithView() {
            val result = RetrofitUtil.getApiService().cancelOrder(orderId)
            // The check result is posted whether true or false, so observers also hear of a failed
            // cancel.
            cancelOrderResult.value = checkData(result, isToast = false)
        }
    }

}
