/*
 * Backs the mine fragment with independent requests that all follow one shape: build an
 * EmptyHttpOnNextListener whose success forwards the bean to the matching view method, then pass
 * the model call and a ProgressSubscriber to initObservable. The two Ali methods pass
 * caller-supplied ids straight through to the view alongside the result, so the view gets them
 * back without the presenter storing anything.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.bean.ALiUseInfoBean
import com.rallemex.sharebooks.bean.AliLoginBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibListBean
import com.rallemex.sharebooks.bean.UseInfoBean
import com.rallemex.sharebooks.bean.UseLibraryBookAndMakeBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.HttpOnNextListener
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.base.BasePresenter

import javax.inject.Inject

class MineFragmentPresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.MineFragmentView) : BasePresenter<CommonModel, CommonViewInterface.MineFragmentView>(model, view) {
    fun getInfoTop(userId: String) {
        // Only this call passes 0 to EmptyHttpOnNextListener, and every other request in this
        // presenter passes 1.
        val listener = object : EmptyHttpOnNextListener<UseInfoBean>(mView, 0) {
            override fun success(bean: UseInfoBean) {
                mView.getInfoTop(bean)
            }
        }
        // The top and bottom info requests each pass false to ProgressSubscriber, while userSign
        // passes true explicitly.
        initObservable(mModel.getUserInfo(userId), ProgressSubscriber(mContext, false, listener))
    }

    fun getInfoBottom(userId: String) {
        val listener = object : EmptyHttpOnNextListener<UseLibraryBookAndMakeBean>(mView, 1) {
            override fun success(bean: UseLibraryBookAndMakeBean) {
                mView.getBottom(bean)
            }
        }
        initObservable(mModel.getUserbottomHalf(userId), ProgressSubscriber(mContext, false, listener))
    }

    fun userSign(userId: String) {
        val listener = object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(bean: CommonData) {
                mView.userSign(bean)
            }
        }
        initObservable(mModel.userSign(userId), ProgressSubscriber(mContext, true, listener))
    }

    fun getLibraryList(type: Int) {
        val listener = object : EmptyHttpOnNextListener<LibListBean>(mView, 1) {
            override fun success(bean: LibListBean) {
                mView.getLibraryList(bean)
            }
        }
        // Two empty strings fill the model's remaining parameters, so only type varies here.
        initObservable(mModel.getLibraryList(type, "", ""), ProgressSubscriber(mContext, listener))

    }


    /**
     * 获取阿里登录信息，结果连同 libId 交给视图
     */
    fun getAliLoginInfo(libId: String) {
        val listener = object : EmptyHttpOnNextListener<AliLoginBean>(mView, 1) {
            override fun success(bean: AliLoginBean) {
                // libId is captured by the listener rather than sent in the request, and it comes
                // back to the view beside the bean.
                mView.getAliLoginInfo(bean, libId)
            }
        }
        initObservable(mModel.getAliLoginInfo(), ProgressSubscriber(mContext, listener))
    }

    /**
     * 通过阿里授权码获取用户信息
     * authCode 阿里授权码
     * userId
     */
    fun getUserInfoByAli(authCode: String, userId: String, libId: String, aliUserId: String) {
        val listener = object : EmptyHttpOnNextListener<ALiUseInfoBean>(mView, 1) {
            override fun success(bean: ALiUseInfoBean) {
                // aliUserId is not part of the request; the listener captures it and returns it to
                // the view together with libId and the bean.
                mView.getUserInfoByAli(bean, libId, aliUserId)
            }
        }
        initObservable(mModel.getUserInfoByAli(authCode, userId, libId), ProgressSubscriber(mContext, listener))
    }
}
