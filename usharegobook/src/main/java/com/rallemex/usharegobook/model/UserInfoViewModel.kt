/*
 * Loads a user's profile, pages through their collected books, and adds or deletes collected
 * books, posting each result to LiveData for observers. Each request runs inside one of the
 * netWorkRequest helpers. The paging call shares the mutable page counter with checkPageData, so a
 * first load should pass isOne as true to start from page 1.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.AllCollectBookContent
import com.rallemex.usharegobook.domain.CommonData
import com.rallemex.usharegobook.domain.ScanBookEntity
import com.rallemex.usharegobook.domain.UserCenterInfoEntity
import com.rallemex.usharegobook.network.RetrofitUtil

class UserInfoViewModel(application: Application) : NetWorkViewModel(application) {

    val userInfoResult = MediatorLiveData<UserCenterInfoEntity>()

    /**
     * The Boolean is true when the list is the first page, so an observer can replace its list
     * instead of appending. The list is empty for code 203 and null for any other failure.
     */
    val data: MutableLiveData<Pair<Boolean, List<AllCollectBookContent>?>> = MutableLiveData()

    val deleteResult = MutableLiveData<Boolean>()
    val addCollectBookResult = MutableLiveData<Boolean>()

    /**
     * Next page to request. It advances only after a page returns code 200.
     */
    var page = 1

    fun getUserInfo(userId: String) {
        netWorkRequestWithPull(true) {
            val data = RetrofitUtil.getApiService().getUserInfo(userId)
            if (checkData(data, true, true, false)) {
                userInfoResult.value = data.content
            }
        }
    }

    fun getAllCollectBook(isOne: Boolean, userId: String) {
        // Passing true restarts paging from page 1.
        if (isOne) {
            page = 1
        }
        netWorkRequestSilent {
            with(RetrofitUtil.getApiService().getAllCollectBook(page, userId)) {
                checkPageData(this, content)
            }
        }
    }

    private fun checkPageData(data: CommonData, list: List<AllCollectBookContent>?) {
        // Example: page 1 returns 200, which posts (true, list) and moves page to 2. If page 2
        // then returns 203, it posts (false, empty list) and page stays 2.
        if (checkData(data, page)) {
            this@UserInfoViewModel.data.value = Pair(page == 1, list)
            page++
        } else {
            if (data.code == 203) {
                this@UserInfoViewModel.data.value = Pair(page == 1, arrayListOf())
            } else {
                this@UserInfoViewModel.data.value = Pair(page == 1, null)
            }
        }
    }

    /**
     * The page argument is not used; only code 200 counts as success.
     */
    private fun checkData(data: CommonData, page: Int): Boolean {
        return data.code == 200
    }


    fun deleteCollectBook(typeIds: String) {
        netWorkRequestWithView {
            val data = RetrofitUtil.getApiService()
                .deleteCollectBook(mUserHelper.userId, typeIds, "")
            deleteResult.value = checkData(data, isToast = true)
        }
    }

    fun addCollectBook(bookEntity: ScanBookEntity) {
        netWorkRequestWithView {
            // Each null field of the scanned book is sent as an empty string.
            val data = RetrofitUtil.getApiService().addCollectBook(
                mUserHelper.userId,
                bookEntity.book_name ?: "",
                bookEntity.author ?: "",
                bookEntity.ISBN ?: "",
                bookEntity.price ?: "",
                bookEntity.press ?: "",
                bookEntity.pre_time ?: "",
                bookEntity.intro ?: "",
                bookEntity.type_id ?: "",
                bookEntity.img ?: ""
            )
            addCollectBookResult.value = checkData(data, isToast = true)
        }
    }

}
