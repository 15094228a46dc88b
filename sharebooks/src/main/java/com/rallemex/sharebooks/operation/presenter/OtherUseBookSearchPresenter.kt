/*
 * Loads and clears search history keyed by a user guid and an optional second user guid: getData
 * fetches the history and searchHistoryClear erases it. Each reply goes to the view method of the
 * same name.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.SearchBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class OtherUseBookSearchPresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.OtherUseBookSearchActivityView) :
        BasePresenter<CommonModel, CommonViewInterface.OtherUseBookSearchActivityView>(c, l) {
    fun getData(user_guid: String, other_user_guid: String?) {
        // A null other_user_guid becomes an empty string before the call; the fetch uses the
        // subscriber form with an extra false argument and listener code 0.
        initObservable(getMModel().searchHistory(user_guid, other_user_guid?:""), ProgressSubscriber((getMContext()),false ,
                object : EmptyHttpOnNextListener<SearchBean>(getMView(), 0) {
                    override fun success(t: SearchBean) {
                        getMView().getData(t)
                    }
                }))
    }

    fun searchHistoryClear(user_guid: String, other_user_guid: String?) {
        // The same null-to-empty substitution applies, so clearing targets the same pair of ids
        // that getData read; this call uses the plain subscriber form and listener code 1.
        initObservable(getMModel().searchHistoryClear(user_guid, other_user_guid?:""), ProgressSubscriber(getMContext(), object :
                EmptyHttpOnNextListener<CommonData>(getMView(), 1) {
            override fun success(t: CommonData) {
                getMView().searchHistoryClear(t)
            }
        }))
    }
}
