/*
 * Fetches recommendations for the first screen and passes the RecommendBean to the view's
 * getRecommend. Unlike the other presenters, it builds the chain itself instead of calling
 * initObservable, so it can add a lifecycle binding and a timeout.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.RecommendBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.http.subscribers.RxSchedulers
import com.trello.rxlifecycle2.android.ActivityEvent

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class FirstPresenter @Inject constructor(model: CommonModel, mView: CommonViewInterface.FirstActivityView) :
    BasePresenter<CommonModel, CommonViewInterface.FirstActivityView>(model, mView) {

    fun getRecommend() {
        val subscriber = ProgressSubscriber(mContext,false,object :
            EmptyHttpOnNextListener<RecommendBean>(mView, 2){
            override fun success(t: RecommendBean) {
                mView.getRecommend(t)
            }
        });
        // bindUntilEvent ends the stream when the activity reaches DESTROY. timeout then errors
        // the stream with a TimeoutException if no item arrives within 3 seconds, so on a slow
        // response the subscriber's error path runs instead of success.
        mModel.getRecommend()
            .compose(RxSchedulers.switchThread())
            .compose(getAbstractBaseActivity().bindUntilEvent(ActivityEvent.DESTROY))
            .timeout(3, TimeUnit.SECONDS)
            .subscribe(subscriber)
    }

}
