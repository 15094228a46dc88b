/*
 * Backs a screen listing books of one type, either from another user's shelf or from the current
 * user's library, plus the actions taken on list items: delete, collect, uncollect, comment reply
 * and share. Each method sends one CommonModel request through initObservable with a
 * ProgressSubscriber and forwards the result to the view. The two list loaders pass false to the
 * subscriber, unlike the action methods. Both loaders deliver through the same getData callback,
 * so the view renders either source the same way. No state is kept between calls, and paging
 * follows the page string the caller supplies.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.ClearCollectBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibrayBookByTypeListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.util.rx.RxBus

import javax.inject.Inject

class CollectBookListByTypePresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.CollectBookListByTypeActivityView) : BasePresenter<CommonModel,CommonViewInterface.CollectBookListByTypeActivityView>(model, view){
    fun getData(user_guid: String, other_user_guid: String, type_id: String?, page: String,content:String){
        // A null type_id becomes an empty string before the request, whereas getMyData passes its
        // type_id on unchanged.
        initObservable(mModel.taBookList(user_guid,other_user_guid,type_id?:"",page,content),
                ProgressSubscriber(mContext,false, object :  EmptyHttpOnNextListener<LibrayBookByTypeListBean>(mView as BaseView,0){
                    override  fun success(bean: LibrayBookByTypeListBean) {
                        mView.getData(bean)
                    }
                }))
    }

    /**
     * The argument order differs from getData: content comes before page here, matching the model
     * call.
     */
    fun getMyData(user_guid: String, type_id: String?,content:String, page: String){
        initObservable(mModel.myLibraryBookListByType(user_guid, type_id,content, page),
                ProgressSubscriber(mContext,false, object :  EmptyHttpOnNextListener<LibrayBookByTypeListBean>(mView as BaseView,0){
                    override  fun success(bean: LibrayBookByTypeListBean) {
                        // books from the user's own library count as collected
                        bean.content?.book_info?.forEach { it.is_collect = true }
                        // The flags are set in place on the received bean before the view sees it;
                        // if content or book_info is null, nothing is marked and the bean is still
                        // delivered.
                        mView.getData(bean)
                    }
                }))
    }

    fun deleteBook(user_guid: String, typeIds: String,bookIds:String) {
        // typeIds and bookIds each go out as a single string, so the caller must already have
        // joined several ids into the form the model expects.
        initObservable(mModel.deletelibrarybook(user_guid, typeIds,bookIds),
                ProgressSubscriber(mContext,object :EmptyHttpOnNextListener<CommonData>(mView as BaseView,1){
                    override fun success(bean: CommonData) {
                        mView.deleteBook(bean)
                    }
                }))
    }

    fun bookCommentReply(user_guid: String, book_guid: String, com_guid: String, comment: String) {
        initObservable(mModel.bookCommentReply(user_guid,book_guid,com_guid,comment),
                ProgressSubscriber(mContext,object :EmptyHttpOnNextListener<CommonData>(mView as BaseView,1){
                    override fun success(bean: CommonData) {
                        mView.bookCommentReply(bean)
                    }
                }))
    }

    fun bookCollect(user_guid: String, book_guid: String){
        initObservable(mModel.bookCollect(user_guid, book_guid),
                ProgressSubscriber(mContext, object :  EmptyHttpOnNextListener<CommonData>(mView as BaseView,1){
                    override  fun success(bean: CommonData) {
                            mView.clearCollect(bean)
                    }
                }))
    }

    fun clearCollect(user_guid: String, book_guid: String){
        initObservable(mModel.clearCollect(user_guid, book_guid),
                ProgressSubscriber(mContext, object :  EmptyHttpOnNextListener<ClearCollectBean>(mView as BaseView,1){
                    override  fun success(bean: ClearCollectBean) {
                            mView.clearCollect(bean as CommonData)
                    }
                }))
    }

    fun shareSoreAdd(userId:String,id:String?,type:String){
        initObservable(mModel.shareSoreAdd(userId,id?:"",type),
                ProgressSubscriber(mContext, object :  EmptyHttpOnNextListener<CommonData>(mView as BaseView,1){
                    override  fun success(bean: CommonData) {
                        // As in the detail presenter, success only posts the integer 15 on the
                        // default RxBus, and the view is not called.
                        RxBus.getDefault().post(15)
                    }
                }))
    }
}
