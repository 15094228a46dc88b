/*
 * Comment-thread operations for the comment list activity: fetching replies, posting a reply, and
 * adding or removing a like. Every method sends one CommonModel request through initObservable
 * with a ProgressSubscriber, and its listener forwards the decoded result to
 * BookCommentListActivityView. The presenter holds no state of its own. Like and unlike calls are
 * not coordinated, and nothing prevents issuing both for the same comment.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.BookCommentBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class BookCommentListPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.BookCommentListActivityView) :
    BasePresenter<CommonModel, CommonViewInterface.BookCommentListActivityView>(c, l) {
    fun bookCommentReplyList(user_guid: String, book_guid: String, com_id: String, order: String, page: Int) {
        // The reply list is the only call here built with the false flag and listener tag 0; the
        // three write calls use tag 1.
        initObservable(mModel.bookCommentReplyList(user_guid, book_guid, com_id, order, page), ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<BookCommentBean>(mView, 0) {
            override fun success(t: BookCommentBean) {
                mView.getCommentList(t)
            }
        }))
    }

    fun bookCommentReply(user_guid: String, book_guid: String, com_guid: String, comment: String) {
        initObservable(mModel.bookCommentReply(user_guid, book_guid, com_guid, comment), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.bookCommentReply(t)
            }
        }))
    }

    /**
     * 取消用户点赞
     */
    fun clearBookCommentLike(userId: String, com_guid: String?) {
        // com_guid may be null and is passed straight to the model.
        initObservable(mModel.clearBookCommentLike(userId, com_guid), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.clearBookCommentLike(t)
            }
        }))
    }

    /**
     * 用户点赞
     */
    fun bookCommentLike(userId: String, com_guid: String?) {
        // The view callback is named commentLike, not bookCommentLike.
        initObservable(mModel.bookCommentLike(userId, com_guid), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.commentLike(t)
            }
        }))
    }
}
