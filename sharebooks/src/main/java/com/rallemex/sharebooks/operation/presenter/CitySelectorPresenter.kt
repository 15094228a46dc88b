/*
 * Fetches the city list (CityAllBean) and the city letter data (CityLetterBean) for
 * CitySelectorView. Each request goes through CommonModel with a ProgressSubscriber whose listener
 * passes the reply to the view method with the same name.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CityAllBean
import com.rallemex.sharebooks.bean.CityLetterBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

/**
 * 修改城市
 */
class CitySelectorPresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.CitySelectorView) : BasePresenter<CommonModel, CommonViewInterface.CitySelectorView>(c, l) {
    fun getCityAll(){
        // Both methods assert mContext with !!, so a null context throws NullPointerException
        // after the model call but before initObservable runs.
        mModel.getCityAll().initObservable(ProgressSubscriber<CityAllBean>(mContext!!, object :EmptyHttpOnNextListener<CityAllBean>(mView, 1){
            override fun success(t: CityAllBean) {
                mView.getCityAll(t)
            }
        }))
    }

    fun getCityLetter(){
        // Here the listener is built with 2, while getCityAll uses 1.
        mModel.getCityLetter().initObservable(ProgressSubscriber<CityLetterBean>(mContext!!, object :EmptyHttpOnNextListener<CityLetterBean>(mView, 2){
            override fun success(t: CityLetterBean) {
                mView.getCityLetter(t)
            }
        }))
    }
    
}
