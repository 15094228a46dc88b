/*
 * Loads the common-problem list in one unpaged request; page and args are ignored, so every pull
 * reloads the same full list.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class CommonProblemViewModel(application: Application) : NetWorkListViewModel(application) {

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestWithPull {
            val bean = RetrofitUtil.getApiService().problemList()
            checkNoPageData(bean, bean.content)
        }
    }
}
