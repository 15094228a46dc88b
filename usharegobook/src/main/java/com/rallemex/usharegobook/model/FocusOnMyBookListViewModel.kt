/*
 * Loads one page of the books the current user follows, keyed by the stored user id, and passes
 * the response and its nested list to the base class's page check.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class FocusOnMyBookListViewModel(application: Application) : NetWorkListViewModel(application) {

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            val data = RetrofitUtil.apiService.myAttenWithBook(mUserHelper.userId, page)
            checkPageData(data, data.content?.data)
        }
    }

}
