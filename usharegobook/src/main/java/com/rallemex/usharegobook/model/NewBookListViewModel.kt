/*
 * Requests one page of the new-book list for the current user; the base pull-page helper runs it,
 * and checkPageData validates the response and its content.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class NewBookListViewModel(application: Application) : NetWorkListViewModel(application) {

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            val bean = RetrofitUtil.apiService.newBookList(mUserHelper.userId,page)
            checkPageData(bean, bean.content)
        }
    }
}
