/*
 * Backs the main screen with four independent requests to CommonModel: an update check by type, a
 * single-login check for a user and device, recommendations, and the user's paid-but-not-taken
 * books. Each method hands the model's call to initObservable with a ProgressSubscriber built with
 * false. That subscriber wraps an EmptyHttpOnNextListener whose success override forwards the
 * typed bean to the MainActivityView method of the same name. No method depends on another having
 * run first.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.AppUpdateBean
import com.rallemex.sharebooks.bean.PayNotTakeBean
import com.rallemex.sharebooks.bean.RecommendBean
import com.rallemex.sharebooks.bean.SingleLoginBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class MainPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.MainActivityView) : BasePresenter<CommonModel, CommonViewInterface.MainActivityView>(c, l) {
    /**
     * 程序更新--0
     */
    fun appUpdate(type: String) {
        // type is passed to the model as given.
        initObservable(mModel.appUpdate(type), ProgressSubscriber(mContext, false,
            object : EmptyHttpOnNextListener<AppUpdateBean>(mView, 0) {
                override fun success(t: AppUpdateBean) {
                    mView.appUpdate(t)
                }
            }))
    }

    /**
     * 单点登录验证--1
     */
    fun singleLogin(userId: String, deviceId: String) {
        // This listener is built with 0, the same value that appUpdate and getRecommend use.
        initObservable(mModel.singleLogin(userId, deviceId), ProgressSubscriber(mContext, false,
            object : EmptyHttpOnNextListener<SingleLoginBean>(mView, 0) {
                override fun success(t: SingleLoginBean) {
                    mView.singleLogin(t)
                }
            }))
    }

    /**
     * 推荐接口--2
     */
    fun getRecommend() {
        // Takes no arguments, so the request carries nothing from the caller.
        initObservable(mModel.getRecommend(), ProgressSubscriber(mContext, false,
            object : EmptyHttpOnNextListener<RecommendBean>(mView, 0) {
                override fun success(t: RecommendBean) {
                    mView.getRecommend(t)
                }
            }))
    }

    /**
     * 已付款未取的书--3
     */
    fun getPayNotTake(mUserId: String) {
        // This is the only method here whose listener is built with 1 instead of 0; mUserId is a
        // plain parameter, not a field.
        initObservable(mModel.getPayNotTake(mUserId), ProgressSubscriber(mContext, false,
            object : EmptyHttpOnNextListener<PayNotTakeBean>(mView, 1) {
                override fun success(t: PayNotTakeBean) {
                    mView.getPayNotTake(t)
                }
            }))
    }
}
