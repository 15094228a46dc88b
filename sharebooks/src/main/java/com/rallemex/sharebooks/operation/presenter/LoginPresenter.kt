/*
 * Requests a verification code for a phone number via CommonModel and passes the CommonData reply
 * to LoginActivityView.getVerifyCode. It uses the same initObservable, ProgressSubscriber and
 * EmptyHttpOnNextListener chain as the other presenters, with "加载中" given to the subscriber.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class LoginPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.LoginActivityView) : BasePresenter<CommonModel, CommonViewInterface.LoginActivityView>(c, l) {
    /**
     * 获取验证码--0
     */
    fun getVerifyCode(tel: String, key: String, state: String) {
        // key and state are forwarded untouched alongside tel, and the listener is built with 0.
        initObservable(mModel.getVerifyCode(tel, key, state), ProgressSubscriber(mContext, "加载中",
            object : EmptyHttpOnNextListener<CommonData>(mView, 0) {
                override fun success(t: CommonData) {
                    mView.getVerifyCode(t)
                }
            }))
    }
}
