/*
 * Submits a completed card application built from an ApplyCardInfoAlreadyEntity and publishes the
 * server's ApplyCardBean to applyCardResult for the screen to observe. The request runs inside
 * netWorkRequestWithView, and the result is published only when checkData accepts it, so a
 * rejected submission leaves applyCardResult unchanged.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.ApplyCardBean
import com.rallemex.usharegobook.domain.ApplyCardInfoAlreadyEntity
import com.rallemex.usharegobook.network.RetrofitUtil

class ApplyCardNoMustInfoViewModel(application: Application) : NetWorkViewModel(application) {

    val applyCardResult = MutableLiveData<ApplyCardBean>()

    /**
     * 办卡数据提交
     * @param data ApplyCardInfoAlreadyEntity
     */
    fun registration(data: ApplyCardInfoAlreadyEntity) {
        netWorkRequestWithView {
            // Positional arguments must follow the applyCard declaration order; null fields are
            // sent as empty strings, certificate_type is passed as is, and isUseUserInfo selects 1
            // when true and 2 when false.
            val result = RetrofitUtil.apiService.applyCard(
                mUserHelper.userId,
                data.id_card ?: "",
                data.username ?: "",
                data.card_type ?: "",
                data.tel ?: "",
                data.lib_id ?: "",
                data.certificate_type,
                data.card_front ?: "",
                data.card_reverse ?: "",
                data.province ?: "",
                data.city ?: "",
                data.district ?: "",
                data.address ?: "",
                data.zip ?: "",
                data.phone ?: "",
                data.email ?: "",
                data.culture_id ?: "",
                data.position_id ?: "",
                data.workunit ?: "",
                data.remark ?: "",
                data.verify ?: "",
                if(data.isUseUserInfo) 1 else 2
            )
            if (checkData(result, true)) applyCardResult.value = result
        }
    }
}
