/*
 * Pages the current user's delivery-book applications for NetWorkListViewModel and lets one
 * application be cancelled by guid, reporting the outcome through cancelapplyResult.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

/**
 *  记录 申领列表
 */
class RecordApplyDeliveryViewModel(application: Application) : NetWorkListViewModel(application) {

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            val result = RetrofitUtil.getApiService()
                .deliveryBookApplyList(mUserHelper.getUserId(), page, args[0])
            checkPageData(result, result.content)
        }
    }

    val cancelapplyResult = MutableLiveData<Boolean>()//取消结果

    fun cancelapply(guid: String) {
        netWorkRequestWithView() {
            val result =
                RetrofitUtil.getApiService().cancelapply(mUserHelper.getUserId(), guid)
            // Posted even when false, so observers learn of a failed cancel as well as a
            // successful one.
            val b = checkData(result, isToast = false)
            cancelapplyResult.value = b

        }
    }
}
