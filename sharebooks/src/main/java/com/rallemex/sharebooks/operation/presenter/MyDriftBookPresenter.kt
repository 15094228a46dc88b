/*
 * Submits a single drift-book request built from qrCode and userId, and hands the CommonData
 * result to the view's bookExtends.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.HttpOnNextListener
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.base.BasePresenter

import javax.inject.Inject

class MyDriftBookPresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.MyDriftBookListActivityView) : BasePresenter<CommonModel, CommonViewInterface.MyDriftBookListActivityView>(model, view) {
    /**
     * Passes 1 to EmptyHttpOnNextListener and overrides only success, so other outcomes are left
     * to that listener's own handling.
     */
    fun bookExtends(qrCode: String, userId: String) {
        val listener = object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(bean: CommonData) {
                mView.bookExtends(bean)
            }
        }
        // Arguments reach the model in the order qrCode, then userId.
        initObservable(mModel.bookExtends(qrCode, userId), ProgressSubscriber(mContext, listener))
    }
}
