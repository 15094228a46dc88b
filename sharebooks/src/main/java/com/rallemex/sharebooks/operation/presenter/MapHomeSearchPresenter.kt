/*
 * Runs the home search through CommonModel.indexSearch and hands the MapHomeSearchBean to
 * MapHomeSearchActivityView.getData. The call goes to initObservable with a ProgressSubscriber
 * built with false and a listener whose success override does the forwarding.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.MapHomeSearchBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class MapHomeSearchPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.MapHomeSearchActivityView) :
    BasePresenter<CommonModel, CommonViewInterface.MapHomeSearchActivityView>(c, l) {
    /**
     * 首页搜索--0
     */
    fun getData(lon: String, lat: String, page: Int, txt: String, userId: String, limit: Int, cast_guid: String) {
        // page and limit are Ints and the rest are Strings. None is checked here, so empty text or
        // a zero limit reaches the model as is.
        initObservable(
            mModel.indexSearch(lon, lat, page, txt, userId, limit, cast_guid),
            ProgressSubscriber(mContext,false,
                object : EmptyHttpOnNextListener<MapHomeSearchBean>(mView, 1) {
                override fun success(t: MapHomeSearchBean) {
                    mView.getData(t)
                }
            })
        )
    }

}
