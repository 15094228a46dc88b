/*
 * Serves the points screen with three independent requests, each sent through CommonModel and
 * reported to a matching IntegralActivityView callback: the sign-in header data, one page of the
 * score record, and a sign-in action. No state is kept here, so the view decides when to reload
 * the header or the list after userSign reports back.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.ScoreRecordListBean
import com.rallemex.sharebooks.bean.SginInfoBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class IntegralPresenter @Inject constructor(
        mModel: CommonModel,
        mView: CommonViewInterface.IntegralActivityView
) : BasePresenter<CommonModel, CommonViewInterface.IntegralActivityView>(mModel, mView) {

    /**
     * 头部数据
     */
    fun getTop(userId: String) {
        initObservable(
                mModel.userSignList(userId),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<SginInfoBean>(mView, false) {
                    override fun success(t: SginInfoBean) {
                        mView.getTopData(t)
                    }
                })
        )
    }

    /**
     * page goes to the model unchanged with no bounds check, and the bean reaches the view without
     * the page number attached.
     */
    fun scoreRecordList(userId: String, page: Int) {
        initObservable(
                mModel.scoreRecordList(userId, page),
                ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<ScoreRecordListBean>(mView, true) {
                    override fun success(t: ScoreRecordListBean) {
                        mView.scoreRecordList(t)
                    }
                })
        )
    }

    /**
     * userId	用户表Guid
     */
    fun userSign(userId: String) {
        initObservable(
                mModel.userSign(userId),
                ProgressSubscriber(mContext, true, object : EmptyHttpOnNextListener<CommonData>(mView, true) {
                    override fun success(t: CommonData) {
                        mView.userSign(t)
                    }
                })
        )
    }

}
