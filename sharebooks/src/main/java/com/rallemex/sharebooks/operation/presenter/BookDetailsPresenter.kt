/*
 * Loads e-book details, adds a book to the user's shelf, and sends ebookCollect requests with a
 * caller-given type. Each is one CommonModel request run through initObservable with a
 * ProgressSubscriber. Both detail loaders report through the same getBookInfoSuccess callback, so
 * the view cannot tell which lookup produced a result. No state is held between calls.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.EpubBookInfoBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class BookDetailsPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.BookDetailsActivityView) :
    BasePresenter<CommonModel, CommonViewInterface.BookDetailsActivityView>(c, l) {
    /**
     * 阅读图书详情
     */
    fun getBookInfo(token: String, sign: String, useId: String) {
        initObservable(mModel.getBookInfo(token, sign, useId), ProgressSubscriber(mContext, "加载中", object : EmptyHttpOnNextListener<EpubBookInfoBean>(mView, 0) {
            override fun success(epubBookInfoBean: EpubBookInfoBean) {
                mView.getBookInfoSuccess(epubBookInfoBean)
            }
        }))

    }

    /**
     * 电子书移动端接口
     */
    fun getBookInfoById(ebook_guid: String, useId: String) {
        initObservable(mModel.getBookInfoById(ebook_guid, useId), ProgressSubscriber(mContext, "加载中", object : EmptyHttpOnNextListener<EpubBookInfoBean>(mView, 0) {
            override fun success(epubBookInfoBean: EpubBookInfoBean) {
                mView.getBookInfoSuccess(epubBookInfoBean)
            }
        }))

    }

    /**
     * 将书籍加入我的书架
     */
    fun addBook(useId: String, bookId: String?, case_guid: String?) {
        // A null bookId ends the call silently: no request is made and the view receives no
        // callback.
        if (bookId == null) {
            return
        }
        // A null case_guid becomes an empty string, so the model never receives null for it. The
        // model method called here is addbookRack.
        initObservable(mModel.addbookRack(useId, bookId, case_guid ?: ""), ProgressSubscriber(mContext, "加载中", object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(c: CommonData) {
                mView.addbookRack(c)
            }
        }))
    }

    /**
     * 收藏 拉黑
     */
    fun ebookCollect(ebookid: String, useid: String, type: String,case_guid:String) {
        // Argument order here is ebook id first, then user id, unlike the user-first order of
        // addBook.
        initObservable(mModel.ebookCollect(ebookid, useid, type,case_guid), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 0) {
            override fun success(t: CommonData) {
                mView.ebookCollect(t)
            }
        }))
    }
}
