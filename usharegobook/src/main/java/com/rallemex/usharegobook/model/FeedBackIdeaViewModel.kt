/*
 * Uploads feedback images as a multipart request and submits the current user's written feedback.
 * Each result goes to a LiveData field: sendPic posts the returned image URL to sendUrlResult, and
 * feedBackIdea posts the outcome of its response check to feedResult.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.FileToPart
import java.io.File

class FeedBackIdeaViewModel(application: Application) : NetWorkViewModel(application) {
    val sendUrlResult = MutableLiveData<String>()

    val feedResult = MutableLiveData<Boolean>()

    fun sendPic(file: ArrayList<File>) {
        netWorkRequestWithView {
            // each file is sent as an indexed form field: feedback_img[0], feedback_img[1], ...
            var index = 0
            // Post-increment gives the first file 0, and map keeps the input order; an empty list
            // still sends a request with no file parts.
            val list = file.map {
                Pair("feedback_img[" + index++ + "]", it)
            }
            val b = RetrofitUtil.apiService.sendFile(FileToPart.getBodyByFile(ArrayList(list)))
            // sendUrlResult changes only when the check passes, and it may still receive null when
            // content is absent.
            if (b.checkData(true, false, false))
                sendUrlResult.value = b.content?.img
        }
    }

    fun feedBackIdea(content: String, url: String) {
        netWorkRequestWithView {
            val b =
                RetrofitUtil.apiService.feedBackIdea(mUserHelper.getUserId(), content, url)
            // Unlike sendPic, this always publishes, so a failed check reaches observers as false.
            feedResult.value = b.checkData(true)
        }
    }
}
