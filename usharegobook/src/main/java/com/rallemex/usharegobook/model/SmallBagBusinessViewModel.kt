/*
 * Requests a book list with getTerminalBookListByType under netWorkRequestWithPull. It hands the
 * response and its content to checkNoPageData.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class SmallBagBusinessViewModel(application: Application) : NetWorkListViewModel(application) {

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestWithPull(true) {
            RetrofitUtil.apiService
                .getTerminalBookListByType(args[0], mUserHelper.getUserId(), page, args[1], "scan", 999, args[2])
                .apply {
                    checkNoPageData(this, this.content)
                }
        }
    }
}
