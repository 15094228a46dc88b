/*
 * Loads one page of a featured list for the current user; the first extra argument is passed to
 * the API as a filter.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class ReadFeaturedListViewModel(application: Application) : NetWorkListViewModel(application) {
    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            // Callers must pass at least one extra argument, since args[0] throws on an empty
            // array.
            val data = RetrofitUtil.apiService.getChooseList(mUserHelper.userId, page, args[0])
            checkPageData(data, data.content)
        }
    }
}
