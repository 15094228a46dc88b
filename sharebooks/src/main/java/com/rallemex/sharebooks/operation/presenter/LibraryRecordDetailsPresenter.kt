/*
 * Handles one application record: myApplyDetail loads its details by id and cancelApply sends the
 * cancel request for a user, each passing the result bean on to LibraryRecordDetailsView. No state
 * is kept, so after cancelApply reports back, the view must call myApplyDetail again to see fresh
 * details.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibraryRecordDetailsBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber

import javax.inject.Inject

class LibraryRecordDetailsPresenter @Inject constructor(
        mModel: CommonModel,
        mView: CommonViewInterface.LibraryRecordDetailsView
) : BasePresenter<CommonModel, CommonViewInterface.LibraryRecordDetailsView>(mModel, mView) {

    fun myApplyDetail(id: String) {
        initObservable(
                mModel.myApplyDetail(id),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LibraryRecordDetailsBean>(mView, false) {
                    override fun success(t: LibraryRecordDetailsBean) {
                        mView.myApplyDetail(t)
                    }
                })
        )
    }

    /**
     * Takes the user id and the record guid separately; the guid is not checked against the id
     * last passed to myApplyDetail.
     */
    fun cancelApply(userId: String, guid: String) {
        initObservable(
                mModel.cancelApply(userId, guid),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, true) {
                    override fun success(t: CommonData) {
                        mView.cancelApply(t)
                    }
                })
        )
    }
}
