/*
 * Runs a search over another user's books, one page per call, and returns each page to the list
 * view.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.bean.LibraryListBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class CollectLisPresenter @Inject constructor(model: CommonModel, view: CommonViewInterface.CollectListActivityView) : BasePresenter<CommonModel,CommonViewInterface.CollectListActivityView>(model, view){
    fun getDataSearch(user_guid: String, other_user_guid: String, search: String?, page: String){
        // A null search term is replaced by an empty string before the request; page is forwarded
        // as given, and false goes to the ProgressSubscriber as in the other list loaders.
        initObservable(mModel.searchTaBook(user_guid,other_user_guid,search?:"",page),
                ProgressSubscriber(mContext,false, object :  EmptyHttpOnNextListener<LibraryListBean>(mView as BaseView,0){
                    override  fun success(bean: LibraryListBean) {
                        mView.getData(bean)
                    }
                }))
    }
}
