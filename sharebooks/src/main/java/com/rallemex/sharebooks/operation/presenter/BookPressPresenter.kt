/*
 * Sends one request: getBookPress passes the content string to CommonModel through initObservable
 * with a ProgressSubscriber. On success it hands the resulting ArraryBean to
 * BookPressActivityView.getBookPress. No state is kept between calls.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.ArraryBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class BookPressPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.BookPressActivityView) :
    BasePresenter<CommonModel, CommonViewInterface.BookPressActivityView>(c, l) {
    fun getBookPress(content: String) {
        // content goes to the model unmodified, with no empty check.
        initObservable(mModel.getBookPress(content), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<ArraryBean>(mView, 0) {
            override fun success(t: ArraryBean) {
                mView.getBookPress(t)
            }
        }))
    }
}
