/*
 * Declares no requests of its own; it only binds LibraryBookDetailsView and CommonModel to
 * BasePresenter, so anything called on it comes from inherited members.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface

import javax.inject.Inject

class LibraryBookDetailsPresenterr @Inject constructor(
        mModel: CommonModel,
        mView: CommonViewInterface.LibraryBookDetailsView
) : BasePresenter<CommonModel, CommonViewInterface.LibraryBookDetailsView>(mModel, mView) {

}
