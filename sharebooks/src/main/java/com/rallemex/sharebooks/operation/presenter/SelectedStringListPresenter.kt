/*
 * Loads one page of selected lists. getListData asks CommonModel.chooseList for that page,
 * subscribes through initObservable with a ProgressSubscriber built with false, and passes the
 * SelectedStringBean to mView.getDataList.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.SelectedStringBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import javax.inject.Inject

/**
 * 描述：事件管理类
 */
class SelectedStringListPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.SelectedStringListActivityView) : BasePresenter<CommonModel, CommonViewInterface.SelectedStringListActivityView>(c, l) {
    /**
     * page is passed on unchanged, and each result is handed over alone, so appending to or
     * replacing earlier pages is left to the view.
     */
    fun getListData(page: Int) {
        val observable = mModel.chooseList(page)
        initObservable(observable, ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<SelectedStringBean>(mView, 0) {
            override fun success(t: SelectedStringBean) {
                mView.getDataList(t
                )
            }
        }))
    }


}
