/*
 * Loads e-book details, either by id or by a token, and collects or uncollects a book for the
 * current user, publishing results through LiveData. Each method runs its API call inside
 * netWorkRequestWithView and passes the response to checkData. It writes to epubResult or
 * collectResult only when that check passes. Both lookups feed the same epubResult, so an observer
 * cannot tell which call produced a value.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.EpubBookInfoContent
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.encrypt.EncryptUtils

class EpubBookViewModel(application: Application) : NetWorkViewModel(application) {

    val epubResult = MutableLiveData<EpubBookInfoContent>()
    val collectResult = MutableLiveData<Boolean>()

    fun getEpubBook(id: String) {
        netWorkRequestWithView(true) {
            val result = RetrofitUtil.apiService.getEpubBookInfoBYid(id, mUserHelper.userId)
            if (checkData(result, true, true, false)) {
                epubResult.value = result.content
            }
        }
    }

    fun ebookCollect(id: String, type: String) {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.ebookCollect(id, mUserHelper.userId, type, "")
            if (checkData(result, true)) {
                // collectResult mirrors the requested action, so "cancel" gives false and
                // "collect" gives true. Any other type string passes the check but posts nothing.
                if (type == "cancel") {
                    collectResult.value = false
                } else if (type == "collect") {
                    collectResult.value = true
                }
            }
        }
    }

    fun getEpubBookByToken(token: String) {
        netWorkRequestWithView(true) {
            // request signature: MD5 of token, key and user id
            val shufa = token + "YOUR_EBOOK_KEY" + mUserHelper.userId
            // The digest includes userId, so the same token yields a different signature for each
            // user.
            val shoufa = EncryptUtils.encryptMD5ToString(shufa)
            val result = RetrofitUtil.apiService.getEpubBookInfoByToken(token, shoufa, mUserHelper.userId)
            if (checkData(result, true, true, false)) {
                epubResult.value = result.content
            }
        }
    }

}
