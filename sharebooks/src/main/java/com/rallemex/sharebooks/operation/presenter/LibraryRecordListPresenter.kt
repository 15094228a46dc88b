/*
 * Fetches the user's application list and cancels an application through the injected CommonModel,
 * and hands each typed response back to the LibraryRecordListView. Each method passes the model's
 * call to initObservable along with a ProgressSubscriber. That subscriber wraps an
 * EmptyHttpOnNextListener whose success override forwards the bean to the matching view method.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibraryRecordListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class LibraryRecordListPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.LibraryRecordListView) : BasePresenter<CommonModel, CommonViewInterface.LibraryRecordListView>(c, l) {
    /**
     * 我的申请列表--0
     */
    fun myApplyList(userId: String, page: Int) {
        // page goes straight to the model together with userId, with no bounds check here, and the
        // listener is built with mView and the value 0.
        initObservable(mModel.myApplyList(userId, page), ProgressSubscriber(mContext,false,
            object : EmptyHttpOnNextListener<LibraryRecordListBean>(mView, 0) {
                override fun success(t: LibraryRecordListBean) {
                    mView.myApplyList(t)
                }
            }))
    }

    /**
     * 申请取消--1
     */
    fun cancelApply(userId: String, guid: String) {
        // Unlike myApplyList, this ProgressSubscriber is built without the false argument, and its
        // listener gets the value 1.
        initObservable(mModel.cancelApply(userId, guid), ProgressSubscriber(mContext,
            object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                override fun success(t: CommonData) {
                    mView.cancelApply(t)
                }
            }))
    }
}
