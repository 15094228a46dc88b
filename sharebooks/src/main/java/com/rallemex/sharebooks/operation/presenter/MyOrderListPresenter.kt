/*
 * Loads one page of the user's order list, filtered by a state string, and passes each
 * MakeOrderListBean that arrives to the view's makeList.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.MakeOrderListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class MyOrderListPresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.MyOrderFragmentActivityView) :
        BasePresenter<CommonModel, CommonViewInterface.MyOrderFragmentActivityView>(c, l) {
    fun makeList(userId: String, state: String, page: Int) {
        // This subscriber is built with an extra false argument, unlike the single-record
        // presenters; otherwise the paged call is wired the same way, with success as the only
        // overridden callback.
        initObservable(getMModel().makeList(userId, state, page), ProgressSubscriber(getMContext(), false, object :
                EmptyHttpOnNextListener<MakeOrderListBean>(getMView(), 0) {
            override fun success(t: MakeOrderListBean) {
                getMView().makeList(t)
            }
        }))
    }
}
