/*
 * Fetches a phone verification code for the card telephone view by sending tel, key and state to
 * the injected CommonModel and passing the CommonData reply back to the view, using the mModel,
 * mContext and mView that BasePresenter holds.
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
 * 手机验证码获取
 */
class CardTelephonePresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.CardTelephoneActivityActivity) : BasePresenter<CommonModel, CommonViewInterface.CardTelephoneActivityActivity>(c, l) {

    fun getVerifyCode(tel: String, key: String, state: String) {
        val code = mModel.getVerifyCode(tel, key, state)
        // This version passes a message string to ProgressSubscriber, and its listener is built
        // with 0 where the other telephone presenters use 1.
        code.initObservable(ProgressSubscriber(mContext, "加载中", object : EmptyHttpOnNextListener<CommonData>(mView, 0) {
            override fun success(t: CommonData) {
               mView.getVerifyCode(t)
            }
        }))
    }
}
