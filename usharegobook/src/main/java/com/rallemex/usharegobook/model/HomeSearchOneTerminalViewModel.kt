/*
 * Runs a paged home search from four caller-supplied args (args[3] goes in as the last parameter)
 * plus the stored location and user id, and page-checks only book_info of the first result entry.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class HomeSearchOneTerminalViewModel(application: Application) : NetWorkListViewModel(application) {

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            val data = RetrofitUtil.apiService.getHomeSearch(args[1], args[2], mUserHelper.latitude, mUserHelper.longitude, page, args[0], mUserHelper.userId, args[3])
            checkPageData(data, data.content?.firstOrNull()?.book_info)
        }
    }

}
