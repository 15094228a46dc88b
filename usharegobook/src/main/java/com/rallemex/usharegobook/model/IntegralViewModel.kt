/*
 * Backs the points screen by loading the user's sign-in record, submitting a sign-in and loading
 * the daily task list, each for the current user ID. Each request runs inside a NetWorkViewModel
 * request helper, and its result reaches the matching LiveData only when checkData accepts the
 * response. The sign-in record and sign-in use the with-view helper, while the daily tasks use the
 * silent one.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.bus.EventUtil
import com.rallemex.usharegobook.domain.DayTaskEntity
import com.rallemex.usharegobook.domain.SignContent
import com.rallemex.usharegobook.network.RetrofitUtil

/**
 * 我的积分ViewModel
 */
class IntegralViewModel(application: Application) : NetWorkViewModel(application) {
    val mSignContentResult = MutableLiveData<SignContent>()
    val signResult = MutableLiveData<Boolean>()
    val dayTaskResult = MutableLiveData<List<DayTaskEntity>>()

    fun getData() {
        netWorkRequestWithView(true) {
            val result = RetrofitUtil.apiService.userSignList(mUserHelper.getUserId())
            if (checkData(result,
                            isEmptyView = true)) {
                // Only content from a response accepted by checkData is published. A rejected
                // response leaves the previous value in place.
                mSignContentResult.value = result.content
            }
        }
    }

    fun sign() {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.userSign(mUserHelper.getUserId())
            if (checkData(result)) {

                // The bus event is posted before signResult turns true, and only once checkData
                // has accepted the sign-in response.
                EventUtil.post(3)
                signResult.value = true
            }
        }
    }

    fun getDayTask() {
        netWorkRequestSilent {
            val result = RetrofitUtil.apiService.dayTask(mUserHelper.getUserId())
            if (checkData(result)) {
                dayTaskResult.value = result.content
            }
        }
    }

}
