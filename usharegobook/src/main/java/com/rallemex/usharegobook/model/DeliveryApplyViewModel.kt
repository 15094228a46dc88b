/*
 * Backs the delivery application screen: it reads the books saved in the local Room table, submits
 * an application to the server with the caller's JSON content and the current user's id, and can
 * clear the local table. Local reads and deletes run synchronously on the calling thread, while
 * the network submission reports its checked outcome through applyDistributionResult.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.DeliveryBookRoom
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.AppDatabaseUtil

class DeliveryApplyViewModel(application: Application) : NetWorkViewModel(
    application
) {

    val localResult = MutableLiveData<List<DeliveryBookRoom>>()

    /**
     * Assigning value requires the main thread, so the DAO query runs on it as well.
     */
    fun getLocalData() {
        localResult.value =
            AppDatabaseUtil.provideAppDatabaseModule(getApplication()).mDeliveryBookRoomDao()
                .loadAll()
    }

    fun applyDistribution(
        libId: String,
        caseId: String,
        toJson: String
    ) {
        netWorkRequestWithView {
            val distribution = RetrofitUtil.apiService.applyDistribution(
                libId = libId,
                userId = mUserHelper.userId,
                caseId = caseId,
                content = toJson
            )
            applyDistributionResult.value = checkData(distribution)
        }
    }

    fun deleteLocalData() {
        AppDatabaseUtil.provideAppDatabaseModule(getApplication()).mDeliveryBookRoomDao()
            .deleteAll()
    }

    val applyDistributionResult = MutableLiveData<Boolean>()

}
