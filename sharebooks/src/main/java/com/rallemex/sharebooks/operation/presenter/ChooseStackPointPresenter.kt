/*
 * Loads points for ChooseStackPointView and submits a distribution request. getCaseList queries by
 * library id, search content, longitude, latitude and page, and returns a PointBean.
 * applyDistribution sends a library id, a user id, a guid and a JSON string, and returns
 * CommonData. Each reply goes to the view method with the same name.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.PointBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

/**
 * 站点获取
 */
class ChooseStackPointPresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.ChooseStackPointView) : BasePresenter<CommonModel, CommonViewInterface.ChooseStackPointView>(c, l) {
    fun getCaseList(lib_id: String, content: String, lon: String, lat: String, page: String) {
        val caseList = mModel.getCaseList(lib_id, content, lon, lat, page)
        // Unlike applyDistribution, this passes false as the second ProgressSubscriber argument.
        // The page value is a String and is passed on without being parsed.
        caseList.initObservable(ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<PointBean>(mView, 0) {
            override fun success(t: PointBean) {
                mView.getCaseList(t)
            }
        }))
    }

    fun applyDistribution(libId: String, userId: String, guid: String, json: String) {
        val distribution = mModel.applyDistribution(libId, userId, guid, json)
        distribution.initObservable(ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.applyDistribution(t)
            }
        }))
    }
}
