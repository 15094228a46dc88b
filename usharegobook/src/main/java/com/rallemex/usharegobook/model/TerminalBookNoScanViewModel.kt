/*
 * Fetches a terminal's type for the current user and publishes its content to terminalTypeResult.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.TerminalTypeContent
import com.rallemex.usharegobook.network.RetrofitUtil

class TerminalBookNoScanViewModel(application: Application) : NetWorkViewModel(application) {

    val terminalTypeResult = MutableLiveData<TerminalTypeContent>()

    fun getType(id: String) {
        netWorkRequestWithView(true) {
            val array = RetrofitUtil.apiService.getTerminalType(id, "", mUserHelper.userId, "", "")
            // If checkData rejects the response, terminalTypeResult keeps its previous value.
            if (checkData(array, true, true, false)) {
                terminalTypeResult.value = array.content
            }
        }
    }
}
