/*
 * Serves the pay details screen: fetching payment types, creating an order, requesting lock
 * information and cancelling a lock state. Each method sends one CommonModel request through
 * initObservable with a ProgressSubscriber. The first three methods forward their result to the
 * matching BookPayDetailsActivityView method. The presenter keeps no order data between steps, so
 * the caller supplies every identifier for each call.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.BookBuyDetailsBean
import com.rallemex.sharebooks.bean.BookOrderDetailsBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LockInfoBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class BookPayDetailsPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.BookPayDetailsActivityView) :
    BasePresenter<CommonModel, CommonViewInterface.BookPayDetailsActivityView>(c, l) {
    /**
     * 支付方式接口
     */
    fun payTypeData(book_guid: String) {
        initObservable(mModel.payTypeData(book_guid), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<BookBuyDetailsBean>(mView, 0) {
            override fun success(t: BookBuyDetailsBean) {
                mView.payTypeData(t)
            }
        }))
    }

    /**
     * 创建订单接口
     */
    fun getOrder(book_guid: String, user_guid: String, type: String, redeem_code: String) {
        // redeem_code is passed alongside type, and the presenter checks neither before the
        // request.
        initObservable(mModel.getOrder(book_guid, user_guid, type, redeem_code), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<BookOrderDetailsBean>(mView, 1) {
            override fun success(t: BookOrderDetailsBean) {
                mView.getOrder(t)
            }
        }))

    }

    /**
     * 弹出锁密码接口
     */
    fun getOpenCaseInfo(order_id: String?, trade_no: String, type: String) {
        // This listener alone is created with tag 2. order_id may be null and is forwarded
        // unchecked.
        initObservable(mModel.getOpenCaseInfo(order_id, trade_no, type), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LockInfoBean>(mView, 2) {
            override fun success(t: LockInfoBean) {
                mView.getOpenCaseInfo(t)
            }
        }))
    }

    /**
     * 取消锁接口
     */
    fun cancelState(case_num_guid: String) {
        initObservable(mModel.cancelState(case_num_guid), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {

            }
        }))

    }

}
