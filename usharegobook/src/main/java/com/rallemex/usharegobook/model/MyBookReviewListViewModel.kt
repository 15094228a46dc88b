/*
 * Loads paged review lists for the signed-in user and posts replies to comments. The first
 * argument chooses which list is fetched, and each page is requested through the base class's
 * pull-page helper and checked with checkPageData.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class MyBookReviewListViewModel(application: Application) : NetWorkListViewModel(application) {

    override fun networkRequest(page: Int, vararg args: String) {
        // Value "2" reads getlikeList and "1" reads getMyComlist; any other value sends no request
        // at all.
        if (args[0] == "2") {
            netWorkRequestPullPage(page) {
                val bean = RetrofitUtil.apiService.getlikeList(mUserHelper.userId, page)
                checkPageData(bean, bean.content)
            }
        } else if (args[0] == "1") {
            netWorkRequestPullPage(page) {
                val bean = RetrofitUtil.apiService.getMyComlist(mUserHelper.userId, page)
                checkPageData(bean, bean.content)
            }
        }

    }

    fun sendMessage(it: String, bookId: String, comGuid: String) {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.bookCommentReply(mUserHelper.userId, bookId, comGuid, it)
            checkData(result, true)
        }
    }
}
