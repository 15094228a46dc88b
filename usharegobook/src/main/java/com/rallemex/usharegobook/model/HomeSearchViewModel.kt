/*
 * Runs the same paged home search as the one-terminal variant but with an empty last parameter,
 * and page-checks the whole content list; args needs at least three entries.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class HomeSearchViewModel(application: Application) : NetWorkListViewModel(application) {

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            val data = RetrofitUtil.apiService.getHomeSearch(args[1], args[2], mUserHelper.latitude, mUserHelper.longitude, page, args[0], mUserHelper.userId, "")
            checkPageData(data, data.content)
        }
    }

}
