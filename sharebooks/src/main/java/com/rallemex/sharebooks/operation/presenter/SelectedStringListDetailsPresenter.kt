/*
 * Shows the details of one selected list and records a share for it. getDetails passes the
 * SelectedStringDetailsBean to the view. The success of shareSoreAdd calls no view method and only
 * posts 15 on the default RxBus, so whatever listens for that value reacts instead.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.SelectedStringDetailsBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.util.rx.RxBus
import javax.inject.Inject

/**
 * 描述：事件管理类
 */
class SelectedStringListDetailsPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.SelectedStringListDetailsActivityView) : BasePresenter<CommonModel, CommonViewInterface.SelectedStringListDetailsActivityView>(c, l) {

    fun getDetails(guid: String) {
        val observable = mModel.chooseDetail(guid)

        initObservable(observable, ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<SelectedStringDetailsBean>(mView, 0) {
            override fun success(t: SelectedStringDetailsBean) {
                mView.getDetails(t)
            }
        }))
    }

    fun shareSoreAdd(userId: String, id: String?, type: String) {
        // A null id becomes an empty string before the model call, so the request is still made.
        // shareSoreAdd in SetListPresenter does the same.
        val observable = mModel.shareSoreAdd(userId, id ?: "", type)

        initObservable(observable, ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                RxBus.getDefault().post(15)
            }
        }))
    }
}
