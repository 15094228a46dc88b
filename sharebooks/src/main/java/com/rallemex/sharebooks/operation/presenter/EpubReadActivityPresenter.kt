/*
 * Loads an EPUB's chapter list for the reading screen. Unlike the network presenters, it takes its
 * observable from LoadBookHelp for a file name rather than from CommonModel. Once initObservable
 * subscribes, the resulting ArrayList of Chapters goes to the view's loadbooksuccess.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.Chapters
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.util.downepub.LoadBookHelp

import java.util.ArrayList

import javax.inject.Inject

class EpubReadActivityPresenter @Inject constructor(
    model: CommonModel,
    mView: CommonViewInterface.EpubReadActivityView
) :
    BasePresenter<CommonModel, CommonViewInterface.EpubReadActivityView>(model, mView)  {

    fun loadBook(mFileName: String) {
        val loadObservable= LoadBookHelp.createObservable(mFileName);
        // This ProgressSubscriber gets a message string in place of the boolean flag that other
        // presenters pass.
        initObservable(loadObservable, ProgressSubscriber(mContext,"加载中",object : EmptyHttpOnNextListener<ArrayList<Chapters>>(mView,0){
            override fun success(t: ArrayList<Chapters>) {
                mView.loadbooksuccess(t)
            }

        }))

    }
}
