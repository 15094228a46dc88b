/*
 * Sends the phone-number login or registration request through CommonModel and returns the
 * resulting LoginOrRegisterBean to the LoginActivity3View. The model call goes to initObservable
 * with a ProgressSubscriber that carries the text "加载中" and a listener whose success override
 * calls mView.loginOrRegister.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.LoginOrRegisterBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class Login2Presenter @Inject constructor(c: CommonModel, l: CommonViewInterface.LoginActivity3View) : BasePresenter<CommonModel, CommonViewInterface.LoginActivity3View>(c, l) {
    /**
     * 登陆/注册--0
     */
    fun loginOrRegister(tel: String, verify: String, deviceId: String) {
        // tel, verify and deviceId reach the model unchanged; nothing here checks for empty
        // values.
        initObservable(mModel.loginOrRegister(tel, verify, deviceId), ProgressSubscriber(mContext, "加载中",
            object : EmptyHttpOnNextListener<LoginOrRegisterBean>(mView, 0) {
                override fun success(t: LoginOrRegisterBean) {
                    mView.loginOrRegister(t)
                }
            }))
    }
}
