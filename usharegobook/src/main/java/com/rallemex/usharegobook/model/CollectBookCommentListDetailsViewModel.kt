/*
 * Backs a screen that shows one book comment with its paged replies, and lets the user post a
 * reply or like a comment. networkRequest fetches a page through netWorkRequestPullPage, passing
 * the reply list to checkPageData and the main comment to mainCommentResult. sendMessage, like and
 * clearlike each send one action and report success through commentResult or commentLike.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.domain.BookReviewEntity
import com.rallemex.usharegobook.network.RetrofitUtil

class CollectBookCommentListDetailsViewModel(application: Application) :
    NetWorkListViewModel(application) {
    //主评论
    val mainCommentResult = MutableLiveData<BookReviewEntity>()

    //评论提交
    val commentResult = MutableLiveData<Boolean>()

    // 赞
    val commentLike = MutableLiveData<Pair<Boolean, Int>>()
    /**
     * args must hold at least two entries, or args[1] throws IndexOutOfBoundsException. args[0]
     * and args[1] are sent after the user id, and replies are requested in add_time order.
     */
    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            RetrofitUtil.apiService
                .bookCommentReplyList(
                    mUserHelper.getUserId(),
                    args[0],
                    args[1],
                    "add_time",
                    page
                )
                .also {
                    it.content.let { book ->
                        checkPageData(it, book?.data)
                        // Set on every page load, including when content is null, in which case
                        // observers receive null.
                        mainCommentResult.value = book?.main_comment
                    }
                }
        }
    }

    /**
     * @param [it] 內文
     * @param [bookId] 書籍id
     * @param [comGuid] 評論id
     */
    fun sendMessage(it: String, bookId: String, comGuid: String) {
        netWorkRequestWithView {
            RetrofitUtil.apiService
                .bookCommentReply(mUserHelper.getUserId(), bookId, comGuid, it)
                .also {
                    if (checkData(it, true)) {
                        commentResult.value = true
                    }
                }
        }
    }

    /**
     * 書籍評論列表點讚
     */
    fun like(comGuid: String, position: Int) {
        netWorkRequestWithView {
            RetrofitUtil.apiService.bookCommentLike(mUserHelper.getUserId(), comGuid)
                .also {
                    if (checkData(it, true)) {
                        // Pairs the new like state with the caller's row position; nothing is
                        // emitted if checkData rejects the response.
                        commentLike.value = true to position
                    }
                }
        }
    }

    /**
     * 取消書籍評論點讚
     */
    fun clearlike(comGuid: String, position: Int) {
        netWorkRequestWithView {
            RetrofitUtil.apiService.clearBookCommentLike(mUserHelper.getUserId(), comGuid)
                .also {
                    if (checkData(it, true)) {
                        // Uses the same position contract as like, with false marking the like as
                        // removed.
                        commentLike.value = false to position
                    }
                }
        }
    }
}
