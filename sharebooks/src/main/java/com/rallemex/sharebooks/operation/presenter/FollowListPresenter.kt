/*
 * Drives a follow-list screen. Two paged queries fill the list, and three actions change the
 * follow relation between user_guid and other_user_guid. Each method gets an observable from
 * CommonModel, wraps a forwarding listener in a ProgressSubscriber and subscribes through the
 * inherited initObservable. No state is kept between calls.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.Attention
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.ListFollowBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class FollowListPresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.FollowListActivityView) :
    BasePresenter<CommonModel, CommonViewInterface.FollowListActivityView>(
        model,
        view
) {

    fun getAttentionMy(userid:String,page:Int){
        // getAttentionMy and getMyAttention report to the same mView.getList callback, so the view
        // has to remember which list it asked for. The page is forwarded unchanged.
        val observable=mModel.getAttentionMy(userid,page);
        val subscriber = ProgressSubscriber(mContext,false,object :
            EmptyHttpOnNextListener<ListFollowBean>(mView, 0){
            override fun success(t: ListFollowBean) {
                mView.getList(t)

            }
        })
        initObservable(observable, subscriber)
    }

    fun getMyAttention(userid:String,page:Int){
        val observable=mModel.getMyAttention(userid,page);
        val subscriber = ProgressSubscriber(mContext,false,object :
            EmptyHttpOnNextListener<ListFollowBean>(mView, 0){
            override fun success(t: ListFollowBean) {
                mView.getList(t)
            }
        })
        initObservable(observable, subscriber)
    }

    fun removeAtten(user_guid:String,other_user_guid:String){
        val observable=mModel.removeAtten(user_guid, other_user_guid);
        // The three relation actions pass a message string to ProgressSubscriber, whereas the list
        // queries pass the boolean flag.
        val subscriber = ProgressSubscriber(mContext,"加载中",object :
            EmptyHttpOnNextListener<CommonData>(mView, 1){
            override fun success(t: CommonData) {
                mView.attention(t)
            }
        })
        initObservable(observable, subscriber)
    }

    fun attention(user_guid:String,other_user_guid:String){
        // attention yields an Attention while removeAtten and cancelAtten yield CommonData, yet
        // all three call mView.attention, so the view must accept both types.
        val observable=mModel.attention(user_guid, other_user_guid);
        val subscriber = ProgressSubscriber(mContext,"加载中",object :
            EmptyHttpOnNextListener<Attention>(mView, 1){
            override fun success(t: Attention) {
                mView.attention(t)
            }
        })
        initObservable(observable, subscriber)
    }

    fun cancelAtten(user_guid:String,other_user_guid:String){
        val observable=mModel.cancelAtten(user_guid, other_user_guid);
        val subscriber = ProgressSubscriber(mContext,"加载中",object :
            EmptyHttpOnNextListener<CommonData>(mView, 1){
            override fun success(t: CommonData) {
                mView.attention(t)
            }
        })
        initObservable(observable, subscriber)
    }
}
