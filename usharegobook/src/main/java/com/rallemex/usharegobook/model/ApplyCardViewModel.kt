/*
 * Binds a card to the signed-in user through the bandIdCard endpoint and, once checkData accepts
 * the response, posts event 3 on the app's event bus and sets bindResult to true.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.bus.EventUtil
import com.rallemex.usharegobook.network.RetrofitUtil

class ApplyCardViewModel(application: Application) : NetWorkViewModel(application) {

    val bindResult = MutableLiveData<Boolean>()

    /**
     * 绑定卡
     * @param id String
     * @param number String
     * @param password String
     * @param tag String
     */
    fun bindCard(id: String, number: String, password: String, tag: String) {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.bandIdCard(mUserHelper.userId, id, number, password, tag)
            if (checkData(result, true)) {
                // The event is posted before bindResult changes; a rejected bind posts nothing and
                // never sets bindResult to false.
                EventUtil.post(3)
                bindResult.value = true
            }
        }
    }
}
