/*
 * Loads the library list and one library's card-application info, publishing each to LiveData.
 * getLibInfo sends the user's stored longitude and latitude and flags the first library when both
 * are non-blank; getCertificate fetches the info for a given library id.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.ApplyCardInfoNeedEntity
import com.rallemex.usharegobook.domain.LibraryEntity
import com.rallemex.usharegobook.network.RetrofitUtil

class ApplyCardAgreementViewModel(application: Application) : NetWorkViewModel(application) {
    val libData = MutableLiveData<List<LibraryEntity>>()

    val mApplyCardInfoByLib = MutableLiveData<ApplyCardInfoNeedEntity>()

    fun getLibInfo() {
        netWorkRequestWithView(true) {
            RetrofitUtil.apiService.getLibraryList(
                1,
                mUserHelper.longitude,
                mUserHelper.latitude
            )
                .run {
                    if (checkData(this, true, true)) {
                        // With a known location the first entry is the nearest library
                        if (mUserHelper.latitude.isNotBlank() && mUserHelper.longitude.isNotBlank()) {
                            content?.apply {
                                if (isNotEmpty()) {
                                    this[0].isRecently = true
                                }
                            }
                        }
                        // libData is set whenever checkData passes, even when content is null or
                        // the list is empty.
                        libData.value = content

                    }


                }
        }
    }

    fun getCertificate(id: String) {
        netWorkRequestWithView {
            // The id, the fixed string and the flag go to the API as given; mApplyCardInfoByLib
            // changes only if checkData accepts the response with these flags.
            RetrofitUtil.apiService.getLibInfo(id, "1,2,3,4,5,6,7,8", 1)
                .also {
                    if (checkData(it, true, false, false)) {
                        mApplyCardInfoByLib.value = it.content
                    }
                }
        }
    }
}
