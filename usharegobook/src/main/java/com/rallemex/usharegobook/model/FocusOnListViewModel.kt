/*
 * Loads paged follow lists and changes the follow state of one user at a list position.
 * networkRequest picks the endpoint from args[0], and both branches page through
 * netWorkRequestPullPage and checkPageData. attention and cancelAtten post a pair of status code
 * and list position to attentionResult, so a single row can be updated.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class FocusOnListViewModel(application: Application) : NetWorkListViewModel(application) {
    val attentionResult = MutableLiveData<Pair<Int, Int>>()
    override fun networkRequest(page: Int, vararg args: String) {
        // args must hold at least one element, or args[0] throws. "0" selects getAttentionMy, and
        // any other value selects getMyttention.
        if (args[0]=="0"){
            netWorkRequestPullPage(page){
                val data= RetrofitUtil.apiService.getAttentionMy(mUserHelper.getUserId(),page)
                checkPageData(data,data.content)
            }
        }else{
            netWorkRequestPullPage(page){
                val data= RetrofitUtil.apiService.getMyttention(mUserHelper.getUserId(),page)
                checkPageData(data,data.content)
            }
        }
    }

    fun attention(otherUserGuid: String, position: Int) {
        netWorkRequestWithView {
            val result= RetrofitUtil.apiService.attention(mUserHelper.getUserId(), otherUserGuid)
            if (checkData(result, true)){
                // A missing is_attention falls back to 2, while cancelAtten always posts 3. The
                // first value of the pair tells the two outcomes apart.
                attentionResult.value = Pair(result.content?.is_attention ?:2, position)
            }
        }
    }

    fun cancelAtten(otherUserGuid: String, position: Int) {
        netWorkRequestWithView {
            val data= RetrofitUtil.apiService.cancelAtten(mUserHelper.getUserId(), otherUserGuid)
            if (checkData(data, true)){
                attentionResult.value = Pair(3, position)
            }
        }
    }
}
