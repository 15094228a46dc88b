/*
 * Requests the verification code needed before the account phone number can be changed, sending
 * tel, key and state through the model and passing the CommonData reply to
 * ChangeTelePhoneActivityView.getVerifyCode.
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
 * 获取修改手机验证码
 */
class ChangeTelePresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.ChangeTelePhoneActivityView) : BasePresenter<CommonModel, CommonViewInterface.ChangeTelePhoneActivityView>(c, l) {

    fun getVerifyCode(tel: String, key: String, state: String) {
        val code = mModel.getVerifyCode(tel, key, state)
        // This follows the same flow as CardTelephonePresenter.getVerifyCode, except that the
        // listener is constructed with 1 instead of 0.
        code.initObservable(ProgressSubscriber(mContext, "加载中", object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.getVerifyCode(t)
            }
        }))
    }
}
