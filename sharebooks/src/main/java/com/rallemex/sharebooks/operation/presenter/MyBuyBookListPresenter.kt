/*
 * Loads one page of a user's order records for the purchase list screen and forwards the
 * OrderListBean to the view's orderRecordList.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.bean.OrderListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.HttpOnNextListener
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.base.BasePresenter

import javax.inject.Inject

class MyBuyBookListPresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.MyBuyBookListActivityView) : BasePresenter<CommonModel, CommonViewInterface.MyBuyBookListActivityView>(model, view) {

    fun orderRecordList(userId: String, page: Int) {
        // Only success is overridden, and the 0 given here is the same value the other list loads
        // in this package pass.
        val listener = object : EmptyHttpOnNextListener<OrderListBean>(mView, 0) {
            override fun success(bean: OrderListBean) {
                mView.orderRecordList(bean)
            }
        }
        // Passes false to ProgressSubscriber, matching the other paged loads.
        initObservable(mModel.orderRecordList(userId, page), ProgressSubscriber(mContext, false, listener))
    }
}
