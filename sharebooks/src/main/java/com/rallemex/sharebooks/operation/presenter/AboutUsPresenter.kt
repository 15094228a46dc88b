/*
 * Presenter for the about-us screen: each method subscribes to one model request through
 * initObservable and forwards the parsed bean to the view on success. The two methods differ only
 * in the request made and in appUpdate passing an extra false flag to ProgressSubscriber.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.AboutUsBean
import com.rallemex.sharebooks.bean.AppUpdateBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class AboutUsPresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.AboutUsActivityView) : BasePresenter<CommonModel, CommonViewInterface.AboutUsActivityView>(c, l) {

    /**
     * 获取关于我们的数据
     */
    fun getData() {

        initObservable(mModel.aboutUs(), ProgressSubscriber<AboutUsBean>(mContext, object : EmptyHttpOnNextListener<AboutUsBean>(mView, 0) {
            override fun success(t: AboutUsBean) {
                mView.getData(t)
            }
        }))
    }

    // The type string is passed unchanged to the model's appUpdate request, and the result goes to
    // the view's appUpdate callback.
    fun appUpdate(type: String) {
        initObservable(mModel.appUpdate(type), ProgressSubscriber<AppUpdateBean>(mContext, false, object : EmptyHttpOnNextListener<AppUpdateBean>(mView, 0) {
            override fun success(t: AppUpdateBean) {
                mView.appUpdate(t)
            }
        }))
    }


}
