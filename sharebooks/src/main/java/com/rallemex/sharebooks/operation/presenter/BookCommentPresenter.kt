/*
 * Performs the same four comment operations as BookCommentListPresenter, but results go to
 * BookCommentFragmentView, so the fragment and the activity each get their own presenter over
 * CommonModel. Each method issues one request through initObservable with a ProgressSubscriber and
 * forwards the successful bean to the view. No state is kept between calls.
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

class BookCommentPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.BookCommentFragmentView) :
    BasePresenter<CommonModel, CommonViewInterface.BookCommentFragmentView>(c, l) {
    fun bookCommentReplyList(user_guid: String, book_guid: String, com_id: String, order: String, page: Int) {
        // Paging is driven entirely by the caller's page value together with com_id and order. The
        // presenter keeps no page counter, so reloading or advancing means calling again with the
        // new number.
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
        // A null com_guid is not filtered here and reaches the model unchanged.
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
        initObservable(mModel.bookCommentLike(userId, com_guid), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.commentLike(t)
            }
        }))
    }
}
