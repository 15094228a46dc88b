/*
 * Sends feedback-style requests from one screen: an image upload, general feedback, order
 * feedback, book-case feedback, problem reports and appeals. Each method asks CommonModel for an
 * observable, wraps a listener in a ProgressSubscriber and subscribes it through the inherited
 * initObservable. Only the image upload reports to its own callback. The five text submissions all
 * forward their CommonData to mView.sendData, so the callback alone does not tell the view which
 * request finished.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.ImgSendBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.util.FileToPart

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

class FeedBackPresenter @Inject constructor(
    model: CommonModel,
    mView: CommonViewInterface.FeedBackActivityView
) :
    BasePresenter<CommonModel, CommonViewInterface.FeedBackActivityView>(model, mView) {
    /*
     *上传图片
     */
    fun sendPic(files:ArrayList<File>, name:String){
        // FileToPart packs the files and name into a request body before the upload call. The
        // resulting ImgSendBean goes to mView.sendPic rather than sendData.
        val body=FileToPart.getBodyByFile(name,files);
        val observable=mModel.sendPic(body);
        val subscriber=ProgressSubscriber(mContext,object:EmptyHttpOnNextListener<ImgSendBean>(mView,1){
            override fun success(t: ImgSendBean){
                mView.sendPic(t)
            }
        })
        initObservable(observable,subscriber)
    }

    fun sendData(user_id:String,content:String,img:String){
        // img is a String, not a file. This method uploads nothing itself and only forwards the
        // string to the model.
        val observable=mModel.feedBack(user_id,content,img)
        val subscriber=ProgressSubscriber(mContext,object :
            EmptyHttpOnNextListener<CommonData>(mView, 1){
            override fun success(t: CommonData) {
                mView.sendData(t)
            }
        })
        initObservable(observable,subscriber)
    }

    fun sendOrderData(user_id: String,orderId: String,content:String){
        // This uses the same sendData callback as the general feedback, so the view shares its
        // success handling between the two.
        val observable=mModel.orderRecordFeedback(user_id,orderId,content)
        val subscriber=ProgressSubscriber(mContext,object :
            EmptyHttpOnNextListener<CommonData>(mView, 1){
            override fun success(t: CommonData) {
                mView.sendData(t)
            }
        })
        initObservable(observable,subscriber)
    }

    fun bookCaseFeedback(userId:String,content:String,urls:String,location:String,caseNumGuid:String){
            // All five arguments go to the model in the order given. Swapping location and
            // caseNumGuid, both plain strings, would not be caught by the compiler.
            val observable=mModel.bookCaseFeedback(userId,content,urls,location,caseNumGuid)
            val subscriber=ProgressSubscriber(mContext,object :
                EmptyHttpOnNextListener<CommonData>(mView, 1){
                override fun success(t: CommonData) {
                    mView.sendData(t)
                }
            })
            initObservable(observable,subscriber)
    }

    fun problemReport(userId:String,content:String,img:String,address:String,serial_number:String){
        val observable=mModel.problemReport(userId,content,img,address,serial_number)
        val subscriber=ProgressSubscriber(mContext,object :
            EmptyHttpOnNextListener<CommonData>(mView, 1){
            override fun success(t: CommonData) {
                mView.sendData(t)
            }
        })
        initObservable(observable,subscriber)
    }

    fun appeal(userId:String,content:String,telephone:String){
        val observable=mModel.appeal(userId,content,telephone)
        val subscriber=ProgressSubscriber(mContext,object :
            EmptyHttpOnNextListener<CommonData>(mView, 1){
            override fun success(t: CommonData) {
                mView.sendData(t)
            }
        })
        initObservable(observable,subscriber)
    }
}
