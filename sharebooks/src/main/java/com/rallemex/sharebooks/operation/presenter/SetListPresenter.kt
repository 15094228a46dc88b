/*
 * Handles two actions on the settings list: logging a user out and recording a share. logout
 * passes the server's CommonData to mView.logout. The success override of shareSoreAdd calls no
 * view method and only posts 15 on the default RxBus.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.util.rx.RxBus
import javax.inject.Inject

/**
 * 描述：事件管理类
 */
class SetListPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.SetListActivityView) : BasePresenter<CommonModel, CommonViewInterface.SetListActivityView>(c, l) {
    fun logout(userId: String) {
        val observable = mModel.logout(userId)
        initObservable(observable, ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.logout(t
                )
            }
        }))
    }
    fun shareSoreAdd(userId: String, id: String?, type: String) {
        // As in SelectedStringListDetailsPresenter, a null id is sent as an empty string. The
        // response is not read after it reaches success.
        val observable = mModel.shareSoreAdd(userId, id ?: "", type)

        initObservable(observable, ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                RxBus.getDefault().post(15)
            }
        }))
    }
}
