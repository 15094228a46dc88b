/*
 * Loads one page per call from the model's myAtten request for the given user and delivers it to
 * the fragment view's myAtten callback.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.LibraryByFollowListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class CollectRaryByFollowPresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.CollectByFollowFragmentView) : BasePresenter<CommonModel,CommonViewInterface.CollectByFollowFragmentView>(model, view){
    fun getList(useId: String, page: Int){
        initObservable(mModel.myAtten(useId,page),
                ProgressSubscriber(mContext, false, object :  EmptyHttpOnNextListener<LibraryByFollowListBean>(mView as BaseView,0){
                    override  fun success(bean: LibraryByFollowListBean) {
                        mView.myAtten(bean)
                    }
                }))
    }
}
