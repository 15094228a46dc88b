/*
 * Backs a reader-card binding screen. It publishes results to observers through three LiveData
 * fields: the library list, a bind flag and a registration guide. Library loading shows a view and
 * merges two library queries. Binding posts a bus event before reporting success. The guide
 * request runs silently.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.bus.EventUtil
import com.rallemex.usharegobook.domain.LibraryEntity
import com.rallemex.usharegobook.domain.RegistrationGuideContent
import com.rallemex.usharegobook.network.RetrofitUtil

class ReaderCardBindViewModel(application: Application) : NetWorkViewModel(application) {

    val librarysResult = MutableLiveData<List<LibraryEntity>>()
    val bindResult = MutableLiveData<Boolean>()
    val registrationGuideResult = MutableLiveData<RegistrationGuideContent>()

    /**
     * Fetches two library lists for the user's stored location and marks entries from the first
     * list that also appear in the second.
     */
    fun getLibInfo() {
        netWorkRequestWithView(true) {
            val libraryList = RetrofitUtil.apiService.getLibraryList(5, mUserHelper.longitude, mUserHelper.latitude)

            // This second query differs only in its first argument; its contents are used solely
            // for the id match below.
            val libraryList02 = RetrofitUtil.apiService.getLibraryList(1, mUserHelper.longitude, mUserHelper.latitude)

            // Mark libraries that also appear in the second list as card-applicable
            libraryList?.content?.forEach {
                // Reset first so each entry ends with a definite value; if the second list or its
                // content is null, every flag stays false.
                it.isApplyCard = false
                // Nested scan by id: for first-list ids [a, b] and second-list ids [b], a stays
                // false and b becomes true.
                libraryList02?.content?.forEach { two ->
                    if (it.id == two.id) {
                        it.isApplyCard = true
                    }
                }
            }
            // Flags are set before this check, but the list is published only when checkData
            // accepts the first response.
            if (checkData(libraryList)) {
                librarysResult.value = libraryList?.content
            }
        }
    }

    fun bindCard(id: String, number: String, password: String, tag: String) {
        netWorkRequestWithView {
            val data = RetrofitUtil.apiService.bandIdCard(mUserHelper.userId, id, number, password, tag)
            if (checkData(data)) {
                // The event goes out before bindResult is set, so bus listeners see it first.
                EventUtil.post(3)
                bindResult.value = true
            }
        }
    }


    fun getRegistrationGuide(libraryId: String) {
        netWorkRequestSilent {
            val result = RetrofitUtil.apiService.getRegistrationGuide(libraryId)
            if (checkData(result)) {
                registrationGuideResult.value = result?.content
            }
        }
    }

}
