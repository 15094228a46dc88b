/*
 * Supplies NetWorkListViewModel with pages of the current user's certificate records, each fetched
 * inside netWorkRequestPullPage.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

/**
 * 记录申领 证书申领列表
 */
class RecordApplyCardListViewModel(application: Application) : NetWorkListViewModel(application) {

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            val result =
                RetrofitUtil.getApiService().certificateHistory(mUserHelper.getUserId(), page)
            // The safe call makes the list nullable: a null content hands checkPageData a null
            // list instead of throwing.
            checkPageData(result, result.content?.data)
        }
    }
}
