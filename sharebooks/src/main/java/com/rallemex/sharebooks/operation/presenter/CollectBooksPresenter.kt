/*
 * Loads a user's collected e-books page by page and toggles collection of a single e-book, sending
 * each request through CommonModel and returning the bean to the fragment view. The list request
 * passes false to its ProgressSubscriber while the collect request does not, and both listeners
 * use 0 as their second argument.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.EbookInfoListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class CollectBooksPresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.CollectBooksFragmentView) : BasePresenter<CommonModel,CommonViewInterface.CollectBooksFragmentView>(model, view){
    fun getData(userId: String, page:Int){
        initObservable(mModel.collectList(userId,page),
                ProgressSubscriber(mContext, false, object :  EmptyHttpOnNextListener<EbookInfoListBean>(mView as BaseView,0){
                    override  fun success(bean: EbookInfoListBean) {
                        mView.getData(bean)
                    }
                }))
    }

    fun ebookCollect(ebookid: String, useid: String, type: String,case_guid: String){
        // All four arguments are forwarded to the model in the order given, and the result reaches
        // the view unchanged through ebookCollect.
        initObservable(mModel.ebookCollect(ebookid,useid,type,case_guid),
                ProgressSubscriber(mContext, object :  EmptyHttpOnNextListener<CommonData>(mView as BaseView,0){
                    override  fun success(it: CommonData) {
                        mView.ebookCollect(it)
                    }
                }))
    }
}
