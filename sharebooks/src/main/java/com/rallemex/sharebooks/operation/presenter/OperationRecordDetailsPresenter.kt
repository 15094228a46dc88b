/*
 * Loads the details of one card-add record, identified by a node and a guid, and forwards the
 * CardAddDetailsBean to the view.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.CardAddDetailsBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class OperationRecordDetailsPresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.OperationRecordDetailsActivityView) :
        BasePresenter<CommonModel, CommonViewInterface.OperationRecordDetailsActivityView>(c, l) {
    fun getData(node: String, guid: String) {
        // Both identifiers are passed straight through without checks; the subscriber uses the
        // plain form with just a context and listener code 0, and only success is handled here.
        initObservable(getMModel().getCardAddDetails(node, guid), ProgressSubscriber(getMContext(), object :
                EmptyHttpOnNextListener<CardAddDetailsBean>(getMView(), 0) {
            override fun success(t: CardAddDetailsBean) {
                getMView().getCardAddDetails(t)
            }
        }))
    }
}
