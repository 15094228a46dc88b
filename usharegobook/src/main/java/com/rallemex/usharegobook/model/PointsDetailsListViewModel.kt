/*
 * Pages through the current user's points records: each page number fetches scoreRecordList for
 * that page and hands the response and its content to checkPageData.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class PointsDetailsListViewModel(application: Application) : NetWorkListViewModel(application) {
    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            val bean = RetrofitUtil.getApiService()
                .scoreRecordList(mUserHelper.getUserId(), page)
            checkPageData(bean, bean.content)
        }
    }
}
