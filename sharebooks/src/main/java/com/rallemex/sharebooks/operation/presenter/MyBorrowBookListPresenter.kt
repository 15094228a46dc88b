/*
 * Feeds the borrowed-books list fragment: borrowLibList loads one page of a user's borrowings
 * filtered by type, and renewBook submits a renewal. Each forwards the successful bean to the view
 * through an EmptyHttpOnNextListener run by initObservable.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.MyBorrowBookListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.HttpOnNextListener
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.base.BasePresenter

import javax.inject.Inject

class MyBorrowBookListPresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.MyBorrowBookListFragmentView) : BasePresenter<CommonModel, CommonViewInterface.MyBorrowBookListFragmentView>(model, view) {
    fun borrowLibList(userId: String, type: String, page: Int) {
        val listener = object : EmptyHttpOnNextListener<MyBorrowBookListBean>(mView, 0) {
            override fun success(bean: MyBorrowBookListBean) {
                mView.borrowLibList(bean)
            }
        }
        // Passes false to ProgressSubscriber for the paged load, while the renewal below uses the
        // two-argument form.
        initObservable(mModel.borrowLibList(userId, type, page), ProgressSubscriber(mContext, false, listener))

    }

    fun renewBook(userId: String, ban_code: String, carder_id: String, lib_id: String) {
        val listener = object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(bean: CommonData) {
                mView.renewBook(bean)
            }
        }
        // All four ids are forwarded to the model in the order received, and the presenter checks
        // none of them. The result reaches the view as raw CommonData.
        initObservable(mModel.renewBook(userId, ban_code, carder_id, lib_id), ProgressSubscriber(mContext, listener))

    }
}
