/*
 * Uploads images for a terminal feedback report and submits that report, with results exposed
 * through LiveData. sendPic builds indexed multipart fields and posts the returned image URL to
 * sendUrlResult only on a passing check. bookCaseFeedback passes every field exactly as the caller
 * gives it and publishes its check result to feedResult.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.FileToPart
import java.io.File

class FeedBackOperateTerminalViewModel(application: Application): NetWorkViewModel(application) {

    val sendUrlResult = MutableLiveData<String>()

    val feedResult = MutableLiveData<Boolean>()

    fun sendPic(file: ArrayList<File>) {
        netWorkRequestWithView {
            // each file is sent as an indexed form field: feedback_img[0], feedback_img[1], ...
            var index = 0
            val list = file.map {
                Pair("feedback_img[" + index++ + "]", it)
            }
            val b = RetrofitUtil.apiService.sendFile(FileToPart.getBodyByFile(ArrayList(list)))
            if (b.checkData(true, false, false))
                // If content is null, a passing check still sets sendUrlResult to null.
                sendUrlResult.value = b.content?.img
        }
    }

    /**
     * userId comes from the caller here, not from mUserHelper as in the other feedback requests.
     */
    fun bookCaseFeedback(userId: String, content: String, urls: String, location: String, caseNumGuid: String) {
        netWorkRequestWithView {
            val b = RetrofitUtil.apiService.bookCaseFeedback(userId, content, urls, location, caseNumGuid)
            // False is published as well as true, so observers also see failed checks.
            feedResult.value = b.checkData(true)
        }
    }

}
