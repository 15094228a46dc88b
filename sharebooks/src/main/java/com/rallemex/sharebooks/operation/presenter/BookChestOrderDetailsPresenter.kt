/*
 * Serves the order-details screen. Each method wraps one CommonModel request in a
 * ProgressSubscriber through initObservable and, on success, passes the bean to the view method of
 * the same name; getData receives the getLockBookDetail result. The methods share no state, so
 * they can be called in any order.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.BookLockInfoBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.MakeBookBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

/**
 * 凿书机订单详情
 */
class BookChestOrderDetailsPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.BookChestOrderDetailsActivityView) : BasePresenter<CommonModel, CommonViewInterface.BookChestOrderDetailsActivityView>(c, l) {

    //获取订单详情
    fun getData(bookGuid: String, useId: String, node: String) {
        // node is passed straight through to getLockBookDetail together with the book and user
        // ids.
        initObservable(
                mModel.getLockBookDetail(bookGuid, useId, node),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<BookLockInfoBean>(mView, 0) {
                    override fun success(t: BookLockInfoBean) {
                        mView.getData(t)
                    }
                }))
    }

    /**
     * @param useId      用户guid
     * @param bookGuid   书本guid
     */

    fun makebook(useId: String, bookGuid: String, make_guid: String, type: String) {
        // make_guid and type go to the model unchanged, and the MakeBookBean reply is passed to
        // mView.makebook.
        initObservable(
                mModel.makebook(useId, bookGuid, make_guid, type),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<MakeBookBean>(mView, 1) {
                    override fun success(t: MakeBookBean) {
                        mView.makebook(t)
                    }
                }))
    }

    /**
     * Matches checkPwd in BookChestOperationPresenter but reports to this screen's view; lib_id
     * may be null.
     */
    fun checkPwd(userId: String, lib_id: String?) {
        initObservable(
                mModel.checkPwd(userId, lib_id),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                    override fun success(t: CommonData) {
                        mView.checkPwd(t)
                    }
                }))
    }
}
