/*
 * Fetches the problem list for its screen. getData asks CommonModel.problemList for an observable,
 * subscribes it through initObservable with a ProgressSubscriber, and passes the ProblemBean to
 * mView.getData on success.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.ProblemBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import javax.inject.Inject

/**
 * 描述：事件管理类
 */
class ProblemPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.ProblemActivityView) : BasePresenter<CommonModel, CommonViewInterface.ProblemActivityView>(c, l) {

    /**
     * Takes no arguments, so each call requests the same list again, and nothing here caches or
     * merges earlier results.
     */
    fun getData() {
        val observable = mModel.problemList()

        initObservable(observable, ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<ProblemBean>(mView, 0) {
            override fun success(t: ProblemBean) {
                mView.getData(t)
            }
        }))
    }

}
