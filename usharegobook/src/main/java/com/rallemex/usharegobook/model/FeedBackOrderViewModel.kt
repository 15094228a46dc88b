/*
 * Submits feedback on an order for the current user and publishes whether the response passed its
 * check in feedBackResult.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class FeedBackOrderViewModel(application: Application) : NetWorkViewModel(application) {
    val feedBackResult = MutableLiveData<Boolean>()

    fun feedback(orderId: String, content: String) {
        // This call passes true to netWorkRequestWithView, while the other feedback view models
        // call it with no argument.
        netWorkRequestWithView(true) {
            val b = RetrofitUtil.apiService.orderRecordFeedback(mUserHelper.getUserId(), orderId, content)
            feedBackResult.value = b.checkData(true)
        }
    }
}
