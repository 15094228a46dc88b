/*
 * Three independent network calls for the book chest order screen. Each method builds one request
 * from CommonModel, wraps an anonymous EmptyHttpOnNextListener in a ProgressSubscriber, and passes
 * both to initObservable. On success the listener forwards the parsed bean to the same-named
 * method on BookChestOrderFragmentView. The only state is the inherited mModel, mView and
 * mContext, and no call order is enforced here.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.BookChestListBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.MakeBookBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class BookChestOrderFragmentPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.BookChestOrderFragmentView) :
    BasePresenter<CommonModel, CommonViewInterface.BookChestOrderFragmentView>(c, l) {

    fun getBookListByType(
        useId: String, case_guid: String, use_type_state: String,
        node: String, page: String, limint: Int, content: String
    ) {
        // The arguments go through unchanged, with a fixed 0 appended as the model's last
        // parameter. Unlike the other two methods, the subscriber is built with false and the
        // listener tag is 0 rather than 1.
        initObservable(mModel.getBookListByType(useId, case_guid, use_type_state, node, page, limint, content, 0), ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<BookChestListBean>(mView, 0) {
            override fun success(t: BookChestListBean) {
                mView.getBookListByType(t)
            }
        }))
    }

    /**
     * 创建订单
     */
    fun makebook(useId: String, bookGuid: String, make_guid: String, type: String) {
        initObservable(mModel.makebook(useId, bookGuid, make_guid, type), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<MakeBookBean>(mView, 1) {
            override fun success(t: MakeBookBean) {
                mView.makebook(t)
            }
        }))
    }

    /**
     * lib_id may be null and is handed to the model unchecked.
     */
    fun checkPwd(userId: String, lib_id: String?) {
        initObservable(mModel.checkPwd(userId, lib_id), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView.checkPwd(t)
            }
        }))
    }

}
