/*
 * Pages the collect-book hall for the current user and lets a row follow or unfollow another user.
 * Both actions post a status code with the row position to one LiveData, so a single observer can
 * refresh just that row.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class CollectBookHallListViewModel(application: Application) : NetWorkListViewModel(application) {

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            // Callers must pass at least one arg, or args[0] throws; it is sent after the page
            // number.
            val bean = RetrofitUtil.getApiService().getCollectBookHall(mUserHelper.userId ?: "", page,
                    args[0])
            checkPageData(bean, bean.content)
        }
    }

    val attentionResult = MutableLiveData<Pair<Int, Int>>()

    fun attention(otherUserGuid: String, position: Int) {
        netWorkRequestWithView {
            val bean =
                    RetrofitUtil.getApiService().attention(mUserHelper.userId, otherUserGuid)
            if (checkData(bean, true)) {
                // Posts only when the check passes; a missing content or is_attention falls back
                // to status 2.
                attentionResult.value = Pair(bean.content?.is_attention ?: 2, position)
            }
        }
    }

    fun cancelAtten(otherUserGuid: String, position: Int) {
        netWorkRequestWithView {
            val bean = RetrofitUtil.getApiService().cancelAtten(mUserHelper.userId, otherUserGuid)
            if (checkData(bean, true)) {
                attentionResult.value = Pair(3, position)
            }
        }
    }


}
