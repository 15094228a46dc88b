/*
 * Fetches one page of the new-book list by page number and forwards each BookListInfoBean to the
 * view's newBookList.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.BookListInfoBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class NewBookListPresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.NewBookListActivityView) :
        BasePresenter<CommonModel, CommonViewInterface.NewBookListActivityView>(c, l) {
    fun getList(page: Int) {
        // Only the page number is sent, with no user id; the subscriber takes the extra false
        // argument used by the other paged lists, together with listener code 0.
        initObservable(getMModel().newBookList(page), ProgressSubscriber(getMContext(), false,
                object : EmptyHttpOnNextListener<BookListInfoBean>(getMView(), 0) {
                    override fun success(t: BookListInfoBean) {
                        getMView().newBookList(t)
                    }
                }))
    }
}
