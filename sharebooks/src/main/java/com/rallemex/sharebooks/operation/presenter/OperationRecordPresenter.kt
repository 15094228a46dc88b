/*
 * Fetches one page of a user's card operation records for a node and forwards each
 * CardOperListBean to the view's getData.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.CardOperListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class OperationRecordPresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.OperationRecordActivityView) :
        BasePresenter<CommonModel, CommonViewInterface.OperationRecordActivityView>(c, l) {
    fun getData(userId: String, node: String, page: Int) {
        // The model takes the page as a String, so the Int is converted here, e.g. page 3 becomes
        // "3"; the subscriber gets the extra false argument like the other paged lists.
        initObservable(getMModel().getCardOperListBean(userId, node, page.toString()), ProgressSubscriber((getMContext()),false ,
                object : EmptyHttpOnNextListener<CardOperListBean>(getMView(), 0) {
                    override fun success(t: CardOperListBean) {
                        getMView().getData(t)
                    }
                }))
    }
}
