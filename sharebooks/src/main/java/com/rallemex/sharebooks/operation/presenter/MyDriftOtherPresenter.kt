/*
 * Requests the QR code data for a single id through the shared CommonModel and delivers the
 * resulting DriftQrCodeBean to the injected view.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.DriftQrCodeBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class MyDriftOtherPresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.MyDriftOtherActivityView) :
        BasePresenter<CommonModel, CommonViewInterface.MyDriftOtherActivityView>(c, l) {
    fun getQrCode(id: String) {
        // The model's observable and a ProgressSubscriber built with only a context are both
        // handed to initObservable; the listener overrides just success, so any other outcome is
        // left to the listener's own default handling.
        initObservable(getMModel().getDriftQrCode(id), ProgressSubscriber(getMContext(), object :
                EmptyHttpOnNextListener<DriftQrCodeBean>(getMView(), 0) {
            override fun success(t: DriftQrCodeBean) {
                getMView().getDriftQrCode(t)
            }
        }))
    }
}
