/*
 * Serves the drift-book list fragment: getMyDriftBook pages through a user's drift books filtered
 * by tag, and bookLost reports one book by id. Each sends the successful bean to the view through
 * an EmptyHttpOnNextListener given to initObservable.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.DriftBookInfoListByCodeBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.HttpOnNextListener
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.base.BasePresenter

import javax.inject.Inject

class MyDriftBookListPresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.MyDriftBookListFragmentView) : BasePresenter<CommonModel, CommonViewInterface.MyDriftBookListFragmentView>(model, view) {
    fun getMyDriftBook(userId: String, page: Int, tag: String) {
        val listener = object : EmptyHttpOnNextListener<DriftBookInfoListByCodeBean>(mView, 0) {
            override fun success(bean: DriftBookInfoListByCodeBean) {
                mView.getMyDriftBook(bean)
            }
        }
        // The paged load passes false to ProgressSubscriber, and page and tag are forwarded as
        // given with no state kept here.
        initObservable(mModel.getMyDriftBook(userId, page, tag), ProgressSubscriber(mContext, false, listener))
    }

    fun bookLost(id: String) {
        val listener = object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(bean: CommonData) {
                mView.bookLost(bean)
            }
        }
        // The result reaches the view as CommonData without inspection, and the two-argument
        // ProgressSubscriber is used.
        initObservable(mModel.bookLost(id), ProgressSubscriber(mContext, listener))

    }
}
