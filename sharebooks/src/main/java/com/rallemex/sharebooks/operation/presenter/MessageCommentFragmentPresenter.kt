/*
 * Serves a comment fragment with two list loads and a reply action, all through CommonModel. Both
 * list methods take userId and page, share the BookCommentBean result type and deliver to
 * mView.myComList, so the view receives both lists through one callback. bookCommentReply posts a
 * reply and returns CommonData through mView.bookCommentReply.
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

class MessageCommentFragmentPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.MessageCommentFragmentView) :
    BasePresenter<CommonModel, CommonViewInterface.MessageCommentFragmentView>(c, l) {
    /**
     * 我的评论 Fragment 数据获取 ---0
     */
    fun getmyComList(userId: String, page: Int) {
        // The subscriber is built with false, and the listener with 0.
        initObservable(mModel.myComList(userId, page), ProgressSubscriber(mContext,false,
            object : EmptyHttpOnNextListener<BookCommentBean>(mView, 0) {
                override fun success(t: BookCommentBean) {
                    mView.myComList(t)
                }
            }))
    }

    //    获取我收到的点赞列表
    fun getmylikeList(userId: String, page: Int) {
        // Calls the model's getmylikeList but ends in the same view callback as getmyComList, with
        // the same listener value 0.
        initObservable(mModel.getmylikeList(userId, page), ProgressSubscriber(mContext,false,
            object : EmptyHttpOnNextListener<BookCommentBean>(mView, 0) {
                override fun success(t: BookCommentBean) {
                    mView.myComList(t)
                }
            }))

    }

    /**
     * 我的评论 Fragment  回复---1
     */
    fun bookCommentReply(user_guid: String, book_guid: String, com_guid: String, comment: String) {
        // user_guid, book_guid, com_guid and comment are forwarded in order. This subscriber omits
        // the false argument that the two list loads pass, and its listener uses 1.
        initObservable(mModel.bookCommentReply(user_guid, book_guid, com_guid, comment), ProgressSubscriber(mContext,
            object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                override fun success(t: CommonData) {
                    mView.bookCommentReply(t)
                }
            }))
    }

}
