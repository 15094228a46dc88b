/*
 * Requests a verification code for the new phone number in the phone-change flow, sending tel, key
 * and state through CommonModel and passing the CommonData reply to ChangeTelePhoneActivityView3.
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
 * 修改新手机验证码获取
 */
class ChangeTelePresenter3 @Inject
constructor(c: CommonModel, l: CommonViewInterface.ChangeTelePhoneActivityView3) : BasePresenter<CommonModel, CommonViewInterface.ChangeTelePhoneActivityView3>(c, l) {

    fun getVerifyCode(tel: String, key: String, state: String) {
        val code = mModel.getVerifyCode(tel, key, state)
        // The request and subscriber setup are the same as in ChangeTelePresenter.getVerifyCode,
        // and only the view interface that receives the result is different.
        code.initObservable(ProgressSubscriber(mContext, "加载中", object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.getVerifyCode(t)
            }
        }))
    }
}
