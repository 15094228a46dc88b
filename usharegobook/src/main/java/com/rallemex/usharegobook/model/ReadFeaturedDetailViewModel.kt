/*
 * Fetches one featured item's details into data and separately reports a share for points without
 * touching any LiveData.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.ReadFeaturedEntity
import com.rallemex.usharegobook.network.RetrofitUtil

class ReadFeaturedDetailViewModel(application: Application) : NetWorkViewModel(application) {

    /**
     * 精选详情
     */
    val data: MutableLiveData<ReadFeaturedEntity> = MutableLiveData()

    /**
     * 获取精选详情
     */
    fun getData(mReadFeatured: String) {
        netWorkRequestWithView(true) {
            val bean = RetrofitUtil.getApiService()
                .getChooseDetail(mReadFeatured)
            // data is set only when checkData accepts the response; otherwise it keeps its
            // previous value.
            if (checkData(bean, true, true, false)) {
                data.value = bean.content
            }
        }
    }

    /**
     * 增加积分
     */
    fun shareSoreAdd(userId: String, id: String, type: String) {
        // The response is discarded and nothing is published, so callers get no success or failure
        // signal.
        netWorkRequestSilent {
            RetrofitUtil.getApiService().shareSoreAdd(userId, id, type)
        }
    }
}
