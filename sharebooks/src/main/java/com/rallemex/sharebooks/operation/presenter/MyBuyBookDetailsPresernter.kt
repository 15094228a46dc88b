/*
 * Fetches one order record's details for the purchase details screen and passes the returned
 * OrderDetailsBean to the view's orderRecordDetail.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.bean.OrderDetailsBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.HttpOnNextListener
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.base.BasePresenter

import javax.inject.Inject

class MyBuyBookDetailsPresernter @Inject constructor(model: CommonModel, view: CommonViewInterface.MyBuyBookDetailsActivityView) : BasePresenter<CommonModel, CommonViewInterface.MyBuyBookDetailsActivityView>(model, view) {
    /**
     * stringExtra is handed unchanged to the model's orderRecordDetail. Only success is
     * overridden, leaving other outcomes to EmptyHttpOnNextListener.
     */
    fun getData(stringExtra: String) {
        val listener = object : EmptyHttpOnNextListener<OrderDetailsBean>(mView, 0) {
            override fun success(bean: OrderDetailsBean) {
                mView.orderRecordDetail(bean)
            }
        }
        // Uses the two-argument ProgressSubscriber form.
        initObservable(mModel.orderRecordDetail(stringExtra), ProgressSubscriber(mContext, listener))
    }

}
