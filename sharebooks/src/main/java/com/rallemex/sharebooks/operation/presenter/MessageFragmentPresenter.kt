/*
 * Drives the message list fragment: getList fetches one page of a user's messages and msgDel
 * removes a single message. Each forwards the successful result to the view through a one-off
 * EmptyHttpOnNextListener run by initObservable.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.MessageListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.HttpOnNextListener
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.base.BasePresenter

import javax.inject.Inject

class MessageFragmentPresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.MessageFragmentView) : BasePresenter<CommonModel, CommonViewInterface.MessageFragmentView>(model, view) {
    /**
     * page is forwarded as given and this presenter keeps no paging state, so the caller tracks
     * which page comes next.
     */
    fun getList(userId: String, page: Int) {
        val listener = object : EmptyHttpOnNextListener<MessageListBean>(mView, 0) {
            override fun success(bean: MessageListBean) {
                mView.getListData(bean)
            }
        }
        // Passes false to ProgressSubscriber for the paged load, while the delete below uses the
        // two-argument form.
        initObservable(mModel.msgList(userId, page), ProgressSubscriber(mContext, false, listener))
    }

    fun msgDel(id: String) {
        val listener = object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(bean: CommonData) {
                mView.msgDel(bean)
            }
        }
        initObservable(mModel.msgDel(id), ProgressSubscriber(mContext, listener))
    }

}
