/*
 * Fetches the points rules: scoreRole takes no arguments, asks CommonModel.scoreRole and hands the
 * ScoreRoleBean unchanged to IntegralRoleActivityView.scoreRole, keeping no state between calls.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.ScoreRoleBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class IntegralRolePresenter @Inject constructor(
        mModel: CommonModel,
        mView: CommonViewInterface.IntegralRoleActivityView
) : BasePresenter<CommonModel, CommonViewInterface.IntegralRoleActivityView>(mModel, mView) {

    fun scoreRole() {
        initObservable(
                mModel.scoreRole(),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<ScoreRoleBean>(mView, false) {
                    override fun success(t: ScoreRoleBean) {
                        mView.scoreRole(t)
                    }
                })
        )
    }

}
