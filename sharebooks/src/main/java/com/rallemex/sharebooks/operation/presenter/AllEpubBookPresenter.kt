/*
 * Backs the e-book bookshelf list. getData loads one page of a user's bookrack, addBook adds a
 * book to the digital bookcase, and deleteBooks removes books named by one string. Each method
 * starts a model request through initObservable and hands the successful bean to the fragment
 * view. The ProgressSubscriber constructors differ: getData passes false, addBook a loading text,
 * and deleteBooks true.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.EbookInfoListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface.AllEpubBookFragmentView
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class AllEpubBookPresenter @Inject constructor(c: CommonModel, l: AllEpubBookFragmentView) :
        BasePresenter<CommonModel, AllEpubBookFragmentView>(c, l) {

    fun getData(userId: String, page: Int) {
        initObservable(mModel!!.bookrackBookList(userId, page), ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<EbookInfoListBean>(mView, 0) {
            override fun success(t: EbookInfoListBean) {
                mView.getData(t)
            }
        }))
    }

    /**
     * 加入数字书柜
     */
    fun addBook(useId: String, bookId: String?, case_guid: String?) {
        // A null bookId ends the call at once, so no request is sent and the view gets no
        // addbookRack callback.
        bookId ?: return
        // A null case_guid does not stop the request; it is sent as an empty string instead.
        initObservable(mModel!!.addbookRack(useId, bookId, case_guid ?: ""), ProgressSubscriber(mContext, "加载中", object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(c: CommonData) {
                mView.addbookRack(c)
            }
        }))
    }

    /**
     * s goes to deleteEpubBooks exactly as given, and the view's deteleBooks receives the result.
     */
    fun deleteBooks(userId: String, s: String) {
        initObservable(mModel!!.deleteEpubBooks(userId, s), ProgressSubscriber(mContext, true, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.deteleBooks(t)
            }
        }))
    }
}
