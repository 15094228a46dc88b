/*
 * Drives a book-detail screen: each method sends one request through the shared CommonModel and,
 * on success, hands the parsed bean to the matching callback on the injected view. Every request
 * goes to initObservable paired with a ProgressSubscriber built from the presenter's context, so
 * the request flow belongs to BasePresenter and not to anything kept here. The presenter holds no
 * state of its own, and the user and book ids are passed in on each call.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.ClearCollectBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibrarBookDetailsBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.util.rx.RxBus

import javax.inject.Inject

class CollectBookDetailsPresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.CollectBookDetailsActivityView) : BasePresenter<CommonModel,CommonViewInterface.CollectBookDetailsActivityView>(model, view){
    fun getBook(user_guid: String, book_guid: String){
        // The view is handed to the listener as BaseView; if the injected view does not also
        // implement BaseView, the cast throws ClassCastException when this line runs.
        initObservable(mModel.getLibrarDetail(user_guid,book_guid),
                ProgressSubscriber(mContext, object :  EmptyHttpOnNextListener<LibrarBookDetailsBean>(mView as BaseView,0){
                    override  fun success(bean: LibrarBookDetailsBean) {
                        mView.getData(bean)
                    }
                }))
    }

    fun bookCollect(user_guid: String, book_guid: String){
        initObservable(mModel.bookCollect(user_guid, book_guid),
                ProgressSubscriber(mContext, object :  EmptyHttpOnNextListener<CommonData>(mView as BaseView,1){
                    override  fun success(bean: CommonData) {
                            mView.bookCollect(bean)
                    }
                }))
    }

    fun clearCollect(user_guid: String, book_guid: String){
        initObservable(mModel.clearCollect(user_guid, book_guid),
                ProgressSubscriber(mContext, object :  EmptyHttpOnNextListener<ClearCollectBean>(mView as BaseView,1){
                    override  fun success(bean: ClearCollectBean) {
                            mView.clearCollect(bean)
                    }
                }))
    }

    fun shareSoreAdd(userId:String,id:String?,type:String){
        // A null id is sent as an empty string rather than rejected, so the request always goes
        // out.
        initObservable(mModel.shareSoreAdd(userId,id?:"",type),
                ProgressSubscriber(mContext, object :  EmptyHttpOnNextListener<CommonData>(mView as BaseView,1){
                    override  fun success(bean: CommonData) {
                        // Nothing is passed to the view here; the integer 15 is posted on the
                        // default RxBus for its subscribers to react to.
                        RxBus.getDefault().post(15)
                    }
                }))
    }

    fun bookCommentReply(user_guid:String, book_guid:String, com_guid:String, comment:String) {
        initObservable(mModel.bookCommentReply(user_guid,book_guid,com_guid,comment),
                ProgressSubscriber(mContext,object :EmptyHttpOnNextListener<CommonData>(mView as BaseView,1){
                    override fun success(bean: CommonData) {
                        mView.bookCommentReply(bean)
                    }
                }))
    }
}
