/*
 * Runs the phone-change steps for ChangeTelePhoneActivityView2. updateAccountFirst submits the
 * user id with a code, updateAccountAgain binds a new telephone with its code, and logout sends
 * the user id. Each method asks CommonModel for a request and gives initObservable a
 * ProgressSubscriber. That subscriber's listener forwards the CommonData reply to the view.
 * Nothing in this class enforces an order between the steps, so the view decides which one runs
 * first.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

/**
 * 手机修改
 */
class ChangeTelePresenter2 @Inject
constructor(c: CommonModel, l: CommonViewInterface.ChangeTelePhoneActivityView2) : BasePresenter<CommonModel, CommonViewInterface.ChangeTelePhoneActivityView2>(c, l) {

    fun updateAccountFirst(userId: String, code: String) {
        val updateAccountFirst = mModel.updateAccountFirst(userId, code)
        updateAccountFirst.initObservable(ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.updateAccountFirst(t)
            }
        }))
    }

    /**
     * 重绑新手机
     */
    fun updateAccountAgain(userId: String, telephone: String, code: String) {
        // Here telephone is the new number, and userId and code are passed straight to the model
        // without checks.
        val updateAccountAgain = mModel.updateAccountAgain(userId, telephone, code)
        updateAccountAgain.initObservable(ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.updateAccountAgain(t)
            }
        }))
    }

    /**
     * 退出
     */
    fun logout(userId: String) {
        val logout = mModel.logout(userId)
        logout.initObservable(ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
            }
        }))
    }
}
