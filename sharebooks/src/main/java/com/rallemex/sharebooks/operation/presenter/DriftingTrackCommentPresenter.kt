/*
 * Loads one page of comments for a drifting track and posts new comments. Each method gets an
 * observable from the injected CommonModel, wraps a listener in a ProgressSubscriber and hands
 * both to the inherited initObservable. Each listener's success override only forwards the parsed
 * response to the matching view callback, getDriftingTrackComment or sendComment.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.DriftingTrackCommentBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class DriftingTrackCommentPresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.DriftingTrackCommentListActivityView) :
    BasePresenter<CommonModel, CommonViewInterface.DriftingTrackCommentListActivityView>(
        model,
        view
){
    fun getComment(id: String,page:Int){
        // The page number goes to the model unchanged. This presenter keeps no paging state, so
        // the caller tracks which page comes next.
        val observable= mModel.getDriftingTrackComment(id,page)
        val subscriber = ProgressSubscriber(mContext,false,object :
            EmptyHttpOnNextListener<DriftingTrackCommentBean>(mView, 0){
            override fun success(t: DriftingTrackCommentBean) {
                mView.getDriftingTrackComment(t)
            }
        })
        initObservable(observable, subscriber)
    }

    fun sendComment(userId: String,id: String,content:String){
        val observable= mModel.sendDrifComment(userId,id,content)
        val subscriber = ProgressSubscriber(mContext,object :
            EmptyHttpOnNextListener<CommonData>(mView, 1){
            override fun success(t: CommonData) {
                mView.sendComment(t)
            }
        })
        initObservable(observable, subscriber)
    }
}
