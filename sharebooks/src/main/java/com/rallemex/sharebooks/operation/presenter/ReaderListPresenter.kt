/*
 * Manages a user's bound reader list: it loads the list, checks a password for a library entry and
 * deletes an entry. Each action gets a CommonModel observable that initObservable subscribes, and
 * each success goes to the view callback of the same name, so the view decides what to refresh
 * after a check or a delete.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.ReaderListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import javax.inject.Inject

/**
 * 描述：事件管理类
 */
class ReaderListPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.ReaderListActivityView) : BasePresenter<CommonModel, CommonViewInterface.ReaderListActivityView>(c, l) {

    fun bindReaderList(userId: String) {
        val observable = mModel.bindReaderList(userId)

        // Only this load uses the ProgressSubscriber overload with false, and its listener gets 0
        // where the other two calls pass 1.
        initObservable(observable, ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<ReaderListBean>(mView, 0) {
            override fun success(t: ReaderListBean) {
                mView.bindReaderList(t)
            }
        }))
    }

    /**
     * lib_id may be null and goes to the model as it is. No default replaces it here, unlike the
     * null id in the shareSoreAdd methods.
     */
    fun checkPwd(userId: String, lib_id: String?) {
        val observable = mModel.checkPwd(userId, lib_id)

        initObservable(observable, ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.checkPwd(t)
            }
        }))
    }

    fun readerIdDel(userId: String, id: String) {
        val observable = mModel.readerIdDel(userId, id)

        initObservable(observable, ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.readerIdDel(t)
            }
        }))
    }
}
