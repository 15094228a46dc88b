/*
 * Sends an account appeal for the current user and posts checkData's verdict on the response, true
 * or false, to accountAppealResult for observers.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class AccountAppealViewModel(application: Application) : NetWorkViewModel(application) {

    val accountAppealResult=MutableLiveData<Boolean>()

    fun accountAppeal(contact:String,content:String){
        netWorkRequestWithView {
            accountAppealResult.value = checkData(RetrofitUtil.apiService.accountAppeal(mUserHelper.userId,contact,content),true)
        }
    }
}
