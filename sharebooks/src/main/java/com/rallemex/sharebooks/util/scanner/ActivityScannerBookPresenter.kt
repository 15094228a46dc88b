/*
 * Sends each scanner-screen action (book info by code, picking up a book from a cabinet, a
 * password check, returning a drift book, and listing borrowable books) to CommonModel as a
 * network request. Each request goes through initObservable with a ProgressSubscriber wrapping an
 * EmptyHttpOnNextListener, whose success callback passes the returned bean straight to the
 * matching view method. The presenter holds no state of its own beyond what BasePresenter
 * supplies.
 */
package com.rallemex.sharebooks.util.scanner

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.BookChestListBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.DriftBookInfoByCodeBean
import com.rallemex.sharebooks.bean.LibrarBookDetailsBean
import com.rallemex.sharebooks.bean.RetrunBookInfoByCodeBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

/**
 * Built through the injected constructor, which hands the model and view to BasePresenter; the
 * methods use them as mModel and mView, along with mContext for the progress subscriber.
 */
class ActivityScannerBookPresenter @Inject
constructor(model: CommonModel, view: CommonViewInterface.ActivityScannerBookActivityView) : BasePresenter<CommonModel, CommonViewInterface.ActivityScannerBookActivityView>(model, view) {

    /*扫描二维码获取图书简介*/
    fun getBookInfoByCode(isbn: String, key: String) {
        // Both this result and the drift-return result go to mView.getData with different bean
        // types, so the view needs a getData overload for each.
        initObservable(mModel.getBookInfoByCode(isbn, key), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LibrarBookDetailsBean>(mView, 1) {
            override fun success(resultBean: LibrarBookDetailsBean) {
                mView.getData(resultBean)
            }
        }))
    }

    /*
    * 扫描领取图书
    * 	user_id	是	用户id
        lib_id	是	图书条形码
        case_id	是	书柜id
    * */
    fun getLibBookInfo(userId: String, mScanResult: String, caseId: String) {
        initObservable(mModel.getLibBookInfo(userId, mScanResult, caseId), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<RetrunBookInfoByCodeBean>(mView, 1) {
            override fun success(resultBean: RetrunBookInfoByCodeBean) {
                mView.getLibBookInfo(resultBean)
            }
        }))
    }

    fun checkPwd(userId: String, lib_id: String?) {
        // lib_id may be null and is passed to the model unchanged.
        initObservable(mModel.checkPwd(userId, lib_id), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(resultBean: CommonData) {
                mView.checkPwd(resultBean)
            }
        }))
    }

    /**
     * 扫描条形码归还图书
     */
    fun getDriftBookInfoByBorrowInfo(userId: String, mScanResult: String, caseId: String) {
        initObservable(mModel.getDriftBookInfoByBorrowInfo(userId, mScanResult, caseId), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<DriftBookInfoByCodeBean>(mView, 1) {
            override fun success(resultBean: DriftBookInfoByCodeBean) {
                mView.getData(resultBean)
            }
        }))
    }

    /*获取可借图书*/
    fun getBookListByType(userId: String, caseGuid: String, type: String
                          , isFilter: String, caseType: String, pageSize: Int, barcode: String, mark: Int) {
        // Unlike the other four requests, this one passes false to ProgressSubscriber and 0
        // instead of 1 to the listener.
        initObservable(mModel.getBookListByType(userId, caseGuid, type, isFilter, caseType, pageSize, barcode, mark), ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<BookChestListBean>(mView, 0) {
            override fun success(resultBean: BookChestListBean) {
                mView.getBookListByType(resultBean)
            }
        }))
    }
}
