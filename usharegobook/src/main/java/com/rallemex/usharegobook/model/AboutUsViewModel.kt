/*
 * Fetches the declaration text and Android update info from the API and exposes each through its
 * own LiveData; neither LiveData is updated unless checkData accepts the response.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.AppUpdateContentBean
import com.rallemex.usharegobook.network.RetrofitUtil

class AboutUsViewModel(application: Application) : NetWorkViewModel(application) {

    val mDeclarationResult = MutableLiveData<String>()

    val upAppResult = MutableLiveData<AppUpdateContentBean>()

    fun getDeclaration(){
        netWorkRequestSilent { RetrofitUtil.apiService.getDeclaration()
            .run {
                if (checkData(this)){
                    // A missing content or inner content becomes an empty string, so observers
                    // never receive null from this path.
                    mDeclarationResult.value=this.content?.content?:""
                }
            }

        }
    }

    fun checkUpApp() {
        netWorkRequestWithView {
            val appUpdate = RetrofitUtil.apiService.appUpdate("android")
            if (checkData(appUpdate)) {
                upAppResult.value = appUpdate.content
            }
        }
    }
}
