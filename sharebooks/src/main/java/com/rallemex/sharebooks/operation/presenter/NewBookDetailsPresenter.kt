/*
 * Shows the details of a new book and lets the user record it through shareSoreAdd. getBook pushes
 * the NewBookDetailsBean to the view, whereas a successful shareSoreAdd does not touch the view at
 * all and instead broadcasts an event on the RxBus.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.NewBookDetailsBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.util.rx.RxBus

import javax.inject.Inject

class NewBookDetailsPresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.NewBookDetailsActivityView) :
        BasePresenter<CommonModel, CommonViewInterface.NewBookDetailsActivityView>(c, l) {
    fun getBook(bookid: String) {
        initObservable(getMModel().getNewBookDetails(bookid), ProgressSubscriber(getMContext(), object :
                EmptyHttpOnNextListener<NewBookDetailsBean>(getMView(), 0) {
            override fun success(t: NewBookDetailsBean) {
                getMView().getNewBookDetails(t)
            }
        }))
    }

    fun shareSoreAdd(userId: String, id: String?, type: String) {
        // A null id is sent to the model as an empty string rather than rejected.
        initObservable(getMModel().shareSoreAdd(userId, id?:"", type), ProgressSubscriber(getMContext(),
                object : EmptyHttpOnNextListener<CommonData>(getMView(), 1) {
                    override fun success(t: CommonData) {
                        // The CommonData reply is discarded; posting 15 on the default bus is what
                        // lets other subscribers of that bus react to the change.
                        RxBus.getDefault().post(15)
                    }
                }))
    }
}
