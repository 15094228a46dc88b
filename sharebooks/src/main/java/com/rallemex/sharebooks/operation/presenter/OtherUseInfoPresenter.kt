/*
 * Loads another user's profile and book list for one screen, and changes the follow relation with
 * that user, reporting each result to the injected view. Every method takes the same path: a
 * CommonModel call builds an observable, initObservable subscribes it with a ProgressSubscriber,
 * and the listener's success override passes the parsed bean to one view callback. Follow, cancel
 * and remove all end in mView.attention, so the view can tell them apart only by the Attention
 * content it receives.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.Attention
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.UseInfoBean
import com.rallemex.sharebooks.bean.UseLibraryAllBookListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import javax.inject.Inject

/**
 * 描述：事件管理类
 */
class OtherUseInfoPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.OtherUseInfoActivityView) : BasePresenter<CommonModel, CommonViewInterface.OtherUseInfoActivityView>(c, l) {
    /**
     * Requests the header data for other_user_guid as seen by useid and hands the UseInfoBean to
     * mView.topView. Its listener gets 0 as the second argument, where the follow and delete calls
     * pass 1.
     */
    fun topView(useid: String, other_user_guid: String) {
        val observable = mModel.taIndex(useid, other_user_guid)

        initObservable(observable, ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<UseInfoBean>(mView, 0) {
            override fun success(t: UseInfoBean) {
                mView.topView(t
                )
            }
        }))
    }

    fun attention(user_guid: String, other_user_guid: String) {
        val observable = mModel.attention(user_guid, other_user_guid)

        // Like cancelAtten and removeAtten, this uses the ProgressSubscriber overload that also
        // takes a text argument. The server's Attention reaches the view unchanged, so its
        // is_attention comes from the response and not from a fixed value.
        initObservable(observable, ProgressSubscriber(mContext, "加载中", object : EmptyHttpOnNextListener<Attention>(mView, 1) {
            override fun success(t: Attention) {
                mView.attention(t)

            }
        }))
    }
    fun cancelAtten(user_guid: String, other_user_guid: String) {
        val observable = mModel.cancelAtten(user_guid, other_user_guid)

        initObservable(observable, ProgressSubscriber(mContext, "加载中", object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                // The cancel call returns only CommonData, so an Attention is built here and the
                // view can use its single attention callback. msg and code are copied from the
                // response, and content.is_attention is set to 3.
                val attention=Attention()
                val content=Attention.ContentBean()
                content.is_attention=3
                attention.content=content
                attention.msg=t.msg
                attention.code=t.code
                mView.attention(attention)

            }
        }))
    }
    fun removeAtten(user_guid: String, other_user_guid: String) {
        val observable = mModel.removeAtten(user_guid, other_user_guid)

        initObservable(observable, ProgressSubscriber(mContext, "加载中", object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                val attention=Attention()
                val content=Attention.ContentBean()
                // This builds the same shape as cancelAtten, but with is_attention set to 2. That
                // value is what separates the two results in the view.
                content.is_attention=2
                attention.content=content
                attention.msg=t.msg
                attention.code=t.code
                mView.attention(attention)
            }
        }))
    }
    /**
     * Requests one page of the other user's books, passing page through without checks. The result
     * goes to mView.bottomView, and the listener gets 2 as its second argument, unlike every other
     * call here.
     */
    fun buttonView(userId: String,page:Int) {
        val observable = mModel.taIndexBook(userId,page)

        initObservable(observable, ProgressSubscriber(mContext,false, object : EmptyHttpOnNextListener<UseLibraryAllBookListBean>(mView, 2) {
            override fun success(t: UseLibraryAllBookListBean) {
                mView.bottomView(t)
            }
        }))
    }
    /**
     * typeIds and bookIds go to deletelibrarybook unchanged as single strings, and nothing here
     * splits or checks them.
     */
    fun deleteBook(user_guid: String,  typeIds:String,  bookIds:String) {
        val observable = mModel.deletelibrarybook(user_guid,typeIds,bookIds)

        initObservable(observable, ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView,1) {
            override fun success(t: CommonData) {
                mView.deleteBook(t)
            }
        }))
    }
}
