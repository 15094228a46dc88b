/*
 * Loads a book's collect details and review summary, and sends collect, uncollect, comment and
 * share requests for it. Each method makes one API call inside a NetWorkViewModel request block,
 * passing the current user id from mUserHelper. Most methods publish to a LiveData field when
 * checkData accepts the response, and observers read results from those fields.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.BookReviewEntity
import com.rallemex.usharegobook.domain.CollectBookInfoEntity
import com.rallemex.usharegobook.network.RetrofitUtil

class CollectBookDetailViewModel(application: Application) : NetWorkViewModel(application) {

    val bookDetailsResult = MutableLiveData<CollectBookInfoEntity>()

    /**
     * First is the total review count, 0 when the content is missing; second is the first returned
     * review, or null when the list is null or empty.
     */
    val bookReviewResult = MutableLiveData<Pair<Int, BookReviewEntity?>>()

    /**
     * Shared by collect and clearCollect: true after a successful collect, false after a
     * successful clear.
     */
    val collectResult = MutableLiveData<Boolean>()

    val bookCommentResult = MutableLiveData<Boolean>()

    fun getData(bookId: String) {
        netWorkRequestWithView(true) {
            val bean = RetrofitUtil.getApiService().getCollectBookDetail(
                mUserHelper.getUserId(),
                bookId
            )
            if (checkData(bean, true, true, false)
            ) {
                bookDetailsResult.value = bean.content
            }
        }
    }

    fun getReview(bookId: String) {
        netWorkRequestSilent {
            // Asks for page 1 sorted by "add_time"; only its first item is kept below.
            val bean = RetrofitUtil.getApiService().bookCommentReplyList(
                mUserHelper.getUserId(),
                bookId, "", "add_time", 1
            )
            if (checkData(bean)
            ) {
                bookReviewResult.value = Pair(
                    bean.content?.total ?: 0,
                    if (bean.content?.data.isNullOrEmpty()) null else bean.content?.data?.get(0)
                )
            }
        }
    }

    fun clearCollect(bookId: String) {
        netWorkRequestWithView {
            val bean = RetrofitUtil.getApiService().clearCollect(mUserHelper.getUserId(), bookId)
            if (checkData(bean, true)) {
                collectResult.value = false
            }
        }
    }

    fun collect(bookId: String) {
        netWorkRequestWithView {
            val bean = RetrofitUtil.getApiService().bookCollect(mUserHelper.getUserId(), bookId)
            if (checkData(bean, true)) {
                collectResult.value = true
            }
        }
    }

    fun sendMessage(it: String, bookId: String) {
        netWorkRequestWithView {
            val bean = RetrofitUtil.getApiService().bookCommentReply(
                mUserHelper.getUserId(),
                bookId,
                "",
                it
            )
            if (checkData(bean, true)) {
                bookCommentResult.value = true
            }
        }
    }

    /**
     * The response is neither checked nor published, so a failure sets no LiveData field.
     */
    fun shareSoreAdd(userId: String, id: String, type: String) {
        netWorkRequestSilent {
            RetrofitUtil.getApiService().shareSoreAdd(userId, id, type)
        }
    }

}
