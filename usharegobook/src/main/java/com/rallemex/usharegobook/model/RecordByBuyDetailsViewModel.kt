/*
 * Loads one book-purchase record by guid and posts it to recordDetailResult, running the request
 * inside netWorkRequestWithView with its flag set to true.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.BuyBookRecordEntity
import com.rallemex.usharegobook.network.RetrofitUtil

/**
 *  购书记录 详情
 */
class RecordByBuyDetailsViewModel(application: Application) : NetWorkViewModel(application) {

    val recordDetailResult = MutableLiveData<BuyBookRecordEntity>()//详情

    fun getDetails(guid: String) {
        netWorkRequestWithView(true) {
            val result = RetrofitUtil.getApiService().orderRecordDetail(guid)
            // Only a passing check posts the record; otherwise recordDetailResult keeps its last
            // value, and the named arguments set isToast false and isEmptyView true.
            if (checkData(result, isToast = false, isEmptyView = true)) {
                recordDetailResult.value = result.content
            }
        }
    }

}
