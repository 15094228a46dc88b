/*
 * Serves the message-details screen. Each call builds a listener whose success callback passes the
 * returned bean to the view, then hands the model's request and a ProgressSubscriber wrapping that
 * listener to initObservable.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.MessageContentBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.HttpOnNextListener
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.base.BasePresenter

import javax.inject.Inject

class MessageDetailsPresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.MessageDetailsActivityView) : BasePresenter<CommonModel, CommonViewInterface.MessageDetailsActivityView>(model, view) {
    fun getData(id: String) {
        // Only success is overridden, so any other outcome is left to EmptyHttpOnNextListener.
        // This load passes 0 where the delete below passes 1.
        val listener = object : EmptyHttpOnNextListener<MessageContentBean>(mView, 0) {
            override fun success(bean: MessageContentBean) {
                mView.getData(bean)
            }
        }
        initObservable(mModel.msgdetail(id), ProgressSubscriber(mContext, listener))
    }

    fun msgDel(id: String) {
        val listener = object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(bean: CommonData) {
                mView.msgDel(bean)
            }
        }
        // Uses the same two-argument ProgressSubscriber form as getData.
        initObservable(mModel.msgDel(id), ProgressSubscriber(mContext, listener))
    }

}
