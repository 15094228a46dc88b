/*
 * Feeds NetWorkListViewModel with pages of the current user's book-purchase orders, fetching each
 * requested page inside netWorkRequestPullPage.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

/**
 *  购书记录
 */
class RecordByBuyViewModel(application: Application) : NetWorkListViewModel(application) {

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            val result = RetrofitUtil.getApiService().orderRecordList(mUserHelper.getUserId(), page)
            // Here content itself is the paged data handed to checkPageData, unlike the
            // certificate list, which passes content.data.
            checkPageData(result, result.content)
        }
    }

}
