/*
 * Drives the library card binding screen. getLibraryList fetches libraries for a type and a
 * longitude and latitude pair, and bandIdCard submits a card number, password and type for a
 * library id. Each call wraps the model's observable in a ProgressSubscriber and forwards only the
 * successful bean to the matching view method, because the listeners override success alone and
 * leave other outcomes to EmptyHttpOnNextListener.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface.AddLibsIdCardActivityView
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class AddLibsIdCardPresenter @Inject constructor(c: CommonModel, l: AddLibsIdCardActivityView) :
        BasePresenter<CommonModel, AddLibsIdCardActivityView>(c, l) {

    /**
     * lon and lat stay strings and are passed to the model unchanged, so no parsing or range check
     * happens here.
     */
    fun getLibraryList(type: Int, lon: String, lat: String) {
        initObservable(mModel!!.getLibraryList(type, lon, lat), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LibListBean>(mView, 1) {
            override fun success(t: LibListBean) {
                mView.getLibraryList(t)
            }
        }))
    }

    fun bandIdCard(userId: String, libId: String, card: String, password: String, type: String) {
        initObservable(mModel!!.bandIdCard(userId, libId, card, password, type), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.bandIdCard(t)
            }
        }))
    }
}
