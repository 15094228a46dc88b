/*
 * Handles a terminal feedback screen through three server calls, each run inside
 * netWorkRequestWithView and published through its own LiveData. sendPic uploads images as
 * multipart parts and posts the returned image address to sendUrlResult. feedBackTerminal sends
 * the text, url, address and serial number with the current user id and posts the check result to
 * feedResult. getCaseList fills listResult with terminals for the given coordinates.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.TerminalEntity
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.FileToPart
import java.io.File

class FeedBackTerminalViewModel(application: Application) : NetWorkViewModel(application) {
    val sendUrlResult = MutableLiveData<String>()
    val feedResult = MutableLiveData<Boolean>()
    val listResult = MutableLiveData<List<TerminalEntity>>()

    fun sendPic(file: ArrayList<File>) {
        netWorkRequestWithView {
            val parts = ArrayList<Pair<String, File>>()
            // Each file gets a field name indexed by its list position, so three files become
            // feedback_img[0], feedback_img[1] and feedback_img[2].
            file.forEachIndexed { index, file ->
                parts.add(Pair("feedback_img[$index]", file))
            }
            val body = FileToPart.getBodyByFile(parts)
            val result = RetrofitUtil.apiService.sendFile(body)
            if (checkData(result, true, false, false)) {
                // img may be null, and then observers receive null; when the check fails, nothing
                // is posted.
                sendUrlResult.value = result.content?.img
            }
        }
    }

    fun feedBackTerminal(content: String, url: String, address: String, serialNumber: String) {
        netWorkRequestWithView {
            // Unlike the other two results, feedResult receives the checkData outcome whether it
            // is true or false, so observers also see failures.
            feedResult.value = checkData(RetrofitUtil.apiService.feedBackTerminal(mUserHelper.getUserId(), content, url, address, serialNumber), true)
        }
    }

    fun getCaseList(latitude: String, longitude: String) {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.getTerminalListForFeedBack(latitude, longitude)
            if (checkData(result, true, false, false)) {
                listResult.value = result.content
            }
        }
    }
}
