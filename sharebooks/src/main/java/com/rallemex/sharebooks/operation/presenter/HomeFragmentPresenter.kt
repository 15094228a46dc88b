/*
 * Loads the home screen data: getHomeData asks CommonModel.readHome and passes the HomeBannerBean
 * straight to HomeFragmentView.getHomeData, keeping no state of its own.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.HomeBannerBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class HomeFragmentPresenter @Inject constructor(
        mModel: CommonModel,
        mView: CommonViewInterface.HomeFragmentView
) : BasePresenter<CommonModel, CommonViewInterface.HomeFragmentView>(mModel, mView) {

    fun getHomeData() {
        initObservable(
                mModel.readHome(),
                ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<HomeBannerBean>(mView, false) {
                    override fun success(t: HomeBannerBean) {
                        mView.getHomeData(t)
                    }
                })
        )
    }

}
