/*
 * Loads paged replies for a book comment and runs the like, unlike and reply actions, publishing
 * each outcome through LiveData for an observer. networkRequest wraps its call in
 * netWorkRequestPullPage and hands the page to checkPageData. The action methods run inside
 * netWorkRequestWithView and set their LiveData only when checkData accepts the response. Every
 * request sends mUserHelper.userId.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.domain.Reply
import com.rallemex.usharegobook.network.RetrofitUtil

class CollectBookCommentListViewModel(application: Application) :
    NetWorkListViewModel(application) {

    /**
     * Holds the liked state and the list position: true after like, false after clearlike.
     */
    val commentLike = MutableLiveData<Pair<Boolean, Int>>()

    val bookCommentResult = MutableLiveData<Boolean>()

    val bookCommentGuidResult = MutableLiveData<Pair<Int, Reply>>()

    override fun networkRequest(
        page: Int,
        vararg args: String
    ) {
        netWorkRequestPullPage(page) {
            // Both args[0] and args[1] must be supplied or indexing throws; an empty string sits
            // between them in the call.
            val bean = RetrofitUtil.apiService.bookCommentReplyList(
                mUserHelper.userId,
                args[0],
                "",
                args[1],
                page
            )
            checkPageData(bean, bean.content?.data)
        }
    }

    fun like(comGuid: String, position: Int) {
        netWorkRequestWithView {
            if (checkData(
                    RetrofitUtil.apiService.bookCommentLike(
                        mUserHelper.userId,
                        comGuid
                    )
                )
            ) {
                commentLike.value = (true to position)
            }
        }
    }

    fun clearlike(comGuid: String, position: Int) {
        netWorkRequestWithView {
            if (checkData(
                    RetrofitUtil.apiService.clearBookCommentLike(
                        mUserHelper.userId,
                        comGuid
                    )
                )
            ) {
                commentLike.value = (false to position)
            }
        }
    }

    /**
     * The it parameter is the reply text.
     */
    fun sendMessage(it: String, bookId: String, comGuid: String = "", position: Int = 0) {
        netWorkRequestWithView {
            if (checkData(
                    RetrofitUtil.apiService.bookCommentReply(
                        mUserHelper.userId,
                        bookId,
                        comGuid,
                        it
                    )
                )
            ) {
                // A blank comGuid only flags bookCommentResult. Otherwise the reply is built
                // locally from the text and the user's nickname, so position 3 yields (3,
                // Reply("", text, nickname)).
                if (comGuid.isBlank()) {
                    bookCommentResult.value = true
                } else {
                    bookCommentGuidResult.value =
                        position to Reply(
                            "",
                            it,
                            mUserHelper.nickname
                        )
                }
            }
        }
    }
}
