/*
 * Fetches one page of drifting-track data for an id through CommonModel and passes the
 * DriftIngTrackBean to the view's getDriftingTrack callback. The inherited initObservable
 * subscribes the subscriber built here, and nothing is stored between calls.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.DriftIngTrackBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class DriftingTrackPresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.DriftingTrackActivityView) :
    BasePresenter<CommonModel, CommonViewInterface.DriftingTrackActivityView>(
        model,
        view
){
    fun getData(id: String,page:Int){
        // The page is passed on as given, so the caller owns paging.
        val observable= mModel.getDriftingTrack(id,page)
        val subscriber = ProgressSubscriber(mContext,false,object :
            EmptyHttpOnNextListener<DriftIngTrackBean>(mView, 0){
            override fun success(t: DriftIngTrackBean) {
                mView.getDriftingTrack(t)
            }
        })
        initObservable(observable, subscriber)
    }
}
