/*
 * Asks CommonModel to mark all of a user's messages as read and forwards the CommonData reply to
 * MessageActivityView.msgAllRead.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class MessageActivityPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.MessageActivityView) : BasePresenter<CommonModel, CommonViewInterface.MessageActivityView>(c, l) {
    /**
     * 全部标记为已读--0
     */
    fun msgAllRead(userId: String) {
        // The subscriber gets only mContext and the listener, with no boolean or text, and the
        // listener is built with mView and 1.
        initObservable(mModel.msgAllRead(userId), ProgressSubscriber(mContext,
            object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                override fun success(t: CommonData) {
                    mView.msgAllRead(t)
                }
            }))
    }
}
