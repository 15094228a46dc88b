/*
 * Feeds a library home list and the follow and unfollow actions shown on it. getList pages through
 * results with a content filter and passes false to its subscriber, while the two follow actions
 * pass the string 加载中 instead. Both follow actions end in the view's single attention callback, so
 * the view gets one result type whichever action ran.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.Attention
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibraryHomeListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class CollectHomePresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.CollectHomeFragmentView) : BasePresenter<CommonModel,CommonViewInterface.CollectHomeFragmentView>(model, view){
    fun getList(useId: String, page: Int,content:String){
        initObservable(mModel.getLibrarHomeBean(useId,page,content),
                ProgressSubscriber(mContext, false, object :  EmptyHttpOnNextListener<LibraryHomeListBean>(mView as BaseView,0){
                    override  fun success(bean: LibraryHomeListBean) {
                        mView.getList(bean)
                    }
                }))
    }

    fun attention(user_guid:String,other_user_guid:String){
        initObservable(mModel.attention(user_guid,other_user_guid),
                ProgressSubscriber(mContext, "加载中", object :  EmptyHttpOnNextListener<Attention>(mView as BaseView,1){
                    override  fun success(bean: Attention) {
                        mView.attention(bean)
                    }
                }))
    }

    fun cancelAtten(user_guid:String,other_user_guid:String){
        initObservable(mModel.cancelAtten(user_guid,other_user_guid),
                ProgressSubscriber(mContext, "加载中", object :  EmptyHttpOnNextListener<CommonData>(mView as BaseView,1){
                    override  fun success(bean: CommonData) {
                        // report the cancel to the view as an Attention with state 3
                        val attention = Attention()
                        val bean1 = Attention.ContentBean()
                        // Only is_attention is set on the content; every other content field keeps
                        // its default value.
                        bean1.is_attention = 3
                        attention.content = bean1
                        // msg and code are copied from the server reply so the view can show the
                        // message and check the status the same way as after a follow.
                        attention.msg = bean.msg
                        attention.code = bean.code
                        mView.attention(attention)
                    }
                }))
    }
}
