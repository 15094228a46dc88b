/*
 * Loads the current user's message list page by page and marks all of it read on request. Both
 * requests send the id from mUserHelper, and the list request also reports whether unread messages
 * exist.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class SystemInformationListViewModel(application: Application) :
    NetWorkListViewModel(application) {

    val unreadResult = MutableLiveData<Boolean>()// 是否存在未读消息
    val allReadResult = MutableLiveData<Boolean>()// 全部设为已读

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            val response = RetrofitUtil.apiService.getMessageList(
                mUserHelper.getUserId(),
                page
            )
            checkPageData(response, response.content?.data)
            // Set on every page load, whatever checkPageData decides, so the flag reflects the
            // most recently loaded page.
            unreadResult.value = response.content?.unread
        }
    }

    fun allRead() {
        netWorkRequestWithView {
            val response = RetrofitUtil.apiService.msgAllRead(
                mUserHelper.getUserId()
            )
            if (checkData(response, true, false)) {
                // Only true is ever posted. A rejected response leaves allReadResult unchanged, so
                // observers react only to success.
                allReadResult.value = true
            }
        }
    }

}
