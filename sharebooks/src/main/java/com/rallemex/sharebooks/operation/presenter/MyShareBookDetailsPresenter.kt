/*
 * Backs a details screen for one shared or borrowed book record: getData loads the record for an
 * id and type, and shareBorrowDel removes one for a user. Both calls go through initObservable
 * with a ProgressSubscriber and forward the server reply unchanged to the matching view method.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LockBookDetailsBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class MyShareBookDetailsPresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.MyShareBookDetailsActivityView) :
        BasePresenter<CommonModel, CommonViewInterface.MyShareBookDetailsActivityView>(c, l) {
    fun getData(id: String, type: String) {
        // The listener receives the code 0 here and 1 in shareBorrowDel, so the two requests pass
        // different values to EmptyHttpOnNextListener even though both use the same subscriber
        // form.
        initObservable(getMModel().shareBorrowDetail(id, type), ProgressSubscriber(getMContext(), object :
                EmptyHttpOnNextListener<LockBookDetailsBean>(getMView(), 0) {
            override fun success(t: LockBookDetailsBean) {
                getMView().shareBorrowDetail(t)
            }
        }))
    }

    fun shareBorrowDel(id: String, userId: String, type: String) {
        initObservable(getMModel().shareBorrowDel(id, userId, type), ProgressSubscriber(getMContext(),
                object : EmptyHttpOnNextListener<CommonData>(getMView(), 1) {
                    override fun success(t: CommonData) {
                        getMView().shareBorrowDel(t)
                    }
                }))
    }
}
