/*
 * Backs the library book list with two requests: getliblist loads the library list and
 * searchBookInfo searches books in one library. Each forwards its bean to the matching
 * LibraryBookListView callback.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.LibListBean
import com.rallemex.sharebooks.bean.LibSearchBookBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class LibraryBookListPresenter @Inject constructor(
        mModel: CommonModel,
        mView: CommonViewInterface.LibraryBookListView
) : BasePresenter<CommonModel, CommonViewInterface.LibraryBookListView>(mModel, mView) {

    fun getliblist(page: Int) {
        // page is not sent to getLibList, which takes no arguments; it is only handed back to the
        // view with the result, so getliblist(2) reports (list, 2) for the same server data as
        // getliblist(1).
        initObservable(
                mModel.getLibList(),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LibListBean>(mView, true) {
                    override fun success(t: LibListBean) {
                        mView.getliblist(t, page)
                    }
                })
        )
    }

    fun searchBookInfo(libId: String, content: String, page: Int) {
        initObservable(
                mModel.searchBookInfo(libId, content, page),
                ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<LibSearchBookBean>(mView, true) {
                    override fun success(t: LibSearchBookBean) {
                        mView.searchBookInfo(t)
                    }
                })
        )
    }
}
