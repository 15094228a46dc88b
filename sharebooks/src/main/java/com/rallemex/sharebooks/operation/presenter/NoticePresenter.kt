/*
 * Looks up library information for a library id, node and integer type and gives the
 * AddCardLibInfoBean to the view's getLibInfo.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.AddCardLibInfoBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class NoticePresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.NoticeActivityActivity) :
        BasePresenter<CommonModel, CommonViewInterface.NoticeActivityActivity>(c, l) {
    fun getLibInfo(lib_id: String, node: String, type: Int) {
        // The type stays an Int on its way to the model, unlike OperationRecordPresenter, which
        // turns its page into a String; this uses the plain ProgressSubscriber form with listener
        // code 0.
        initObservable(getMModel().getLibInfo(lib_id, node, type), ProgressSubscriber(getMContext(), object :
                EmptyHttpOnNextListener<AddCardLibInfoBean>(getMView(), 0) {
            override fun success(t: AddCardLibInfoBean) {
                getMView().getLibInfo(t)
            }
        }))
    }
}
