/*
 * Loads pages of the user's share or borrow records, where args[0] picks the list: "0" requests
 * type "1" and anything else requests type "2".
 */
package com.rallemex.usharegobook.model

import android.app.Application

import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class RecordByShareViewModel(application: Application) : NetWorkListViewModel(application) {

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            val type = if (args[0] == "0") "1" else "2"
            val data = RetrofitUtil.apiService.shareBorrowList(mUserHelper.userId, page, type)
            data.content?.forEach {
                // Each item is tagged using the same args[0] test, so every item records which
                // list it came from.
                it.isShare = args[0] == "0"
            }
            checkPageData(data, data.content)
        }
    }

}
