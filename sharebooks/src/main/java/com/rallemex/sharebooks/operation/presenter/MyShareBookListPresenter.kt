/*
 * Drives a paged list of a user's shared or borrowed books and the deletion of entries from it.
 * getData fetches a page for a user and type and hands the BookListInfoBean to the view, while
 * shareBorrowDel sends a delete and hands the CommonData reply back.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.BookListInfoBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class MyShareBookListPresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.MyShareBookListFragmentView) :
        BasePresenter<CommonModel, CommonViewInterface.MyShareBookListFragmentView>(c, l) {
    fun getData(userId: String, page: Int, type: String) {
        // The page fetch uses the subscriber form with an extra false argument and listener code
        // 0, while the delete below uses the plain form and code 1.
        initObservable(getMModel().shareBorrowList(userId, page, type), ProgressSubscriber(getMContext(), false,
                object : EmptyHttpOnNextListener<BookListInfoBean>(getMView(), 0) {
                    override fun success(t: BookListInfoBean) {
                        getMView().getData(t)
                    }
                }))
    }

    fun shareBorrowDel(id: String, userId: String, type: String) {
        // The reply is forwarded as is; any refresh of the list after a delete is left to the
        // view's shareBorrowDel.
        initObservable(getMModel().shareBorrowDel(id, userId, type), ProgressSubscriber(getMContext(),
                object : EmptyHttpOnNextListener<CommonData>(getMView(), 1) {
                    override fun success(t: CommonData) {
                        getMView().shareBorrowDel(t)
                    }
                }))
    }
}
