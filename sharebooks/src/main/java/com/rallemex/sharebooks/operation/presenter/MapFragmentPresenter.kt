/*
 * Loads the map screen's overall data and extends a book, both through CommonModel, and returns a
 * FragmentHomeBean or a CommonData to the MapFragmentView. Both methods go through initObservable
 * with a ProgressSubscriber and an EmptyHttpOnNextListener that forwards the result to the view.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.FragmentHomeBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class MapFragmentPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.MapFragmentView) :
    BasePresenter<CommonModel, CommonViewInterface.MapFragmentView>(c, l) {
    /**
     * 获取地图整体数据--0
     */
    fun getMapData(cityName: String, district: String, lon: String, lat: String, content: String) {
        // The five strings go to the model's frmHomeIndex in order. mContext is asserted non-null
        // with !!, so a null context throws NullPointerException before the subscriber is created.
        initObservable(
            mModel.frmHomeIndex(cityName, district, lon, lat, content),
            ProgressSubscriber(mContext!!, "加载中", object : EmptyHttpOnNextListener<FragmentHomeBean>(mView, 0) {
                override fun success(fragmentHomeBean: FragmentHomeBean) {
                    mView.getMapData(fragmentHomeBean)
                }
            })
        )
    }

    /**
     * 书籍动态延期操作--1
     */
    fun bookExtends(stringExtra: String, userId: String) {
        // This subscriber gets only mContext and the listener, with no text or boolean. Its
        // listener uses 1, and stringExtra is passed before userId.
        initObservable(mModel.bookExtends(stringExtra, userId),
            ProgressSubscriber(
                mContext,
                object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                    override fun success(t: CommonData) {
                        mView.bookExtends(t)
                    }
                })
        )
    }
}
