/*
 * Sends a user id, name and ID-card number to the model's userBandCard request and, on success,
 * passes the returned CommonData to AddIDCardActivityView through the request path shared by
 * BasePresenter.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface.AddIDCardActivityView
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

/**
 * @Describe 添加借书证
 */
class AddIDCardPresenter @Inject constructor(c: CommonModel, l: AddIDCardActivityView) :
        BasePresenter<CommonModel, AddIDCardActivityView>(c, l) {

    fun userBandCard(userId: String, userNmae: String, idCard: String) {
        // mModel!! throws if the model is null; the request observable and a ProgressSubscriber
        // holding the success listener are handed together to initObservable.
        initObservable(mModel!!.userBandCard(userId, userNmae, idCard), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.userBandCard(t)
            }

        }))
    }
}
