/*
 * Checks a telephone number against a verification code for the CardTelephoneActivityActivity2
 * view: getCheckData gets the request from the model and passes the CommonData reply to the view's
 * Transaction method.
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
 * 手机验证
 */
class CardTelephonePresenter2 @Inject
constructor(c: CommonModel, l: CommonViewInterface.CardTelephoneActivityActivity2) : BasePresenter<CommonModel, CommonViewInterface.CardTelephoneActivityActivity2>(c, l) {

    fun getCheckData(tel: String, verify: String) {
        val checkData = mModel.getCheckData(tel, verify)
        // No message string is passed, so this uses the two-argument ProgressSubscriber
        // constructor. Only success is overridden, so every other outcome falls to
        // EmptyHttpOnNextListener's own behaviour.
        checkData.initObservable(ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.Transaction(t)
            }
        }))
    }
}
