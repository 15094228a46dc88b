/*
 * Loads and saves the user's profile for ChangeUserInfoActivityView. getData fetches the base
 * info, getCityAll fetches the city list, perHeadImg uploads a head image and sendUseData submits
 * the edited fields. Each method asks CommonModel for a request and gives initObservable a
 * ProgressSubscriber. That subscriber's listener passes the typed reply (UseBaseInfoBean,
 * CityAllBean, ImgSendBean or CommonData) to the view method that matches it. The class does not
 * enforce any order between these calls.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.CityAllBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.ImgSendBean
import com.rallemex.sharebooks.bean.UseBaseInfoBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.util.FileToPart

import java.io.File

import javax.inject.Inject

/**
 * 个人信息修改
 */
class ChangeUserInfoPresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.ChangeUserInfoActivityView) : BasePresenter<CommonModel, CommonViewInterface.ChangeUserInfoActivityView>(c, l) {
    //信息获取 主信息
    fun getData(user: String) {
        val code = mModel.perDataDetail(user)
        code.initObservable(ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<UseBaseInfoBean>(mView, 0) {
            override fun success(t: UseBaseInfoBean) {
                mView.getdata(t)
            }
        }))
    }
    //城市列表获取
    fun getCityAll(){
        // mContext!! throws NullPointerException if the context is null, while the other methods
        // here pass mContext without the assertion.
        mModel.getCityAll().initObservable(ProgressSubscriber<CityAllBean>(mContext!!, object :EmptyHttpOnNextListener<CityAllBean>(mView, 1){
            override fun success(t: CityAllBean) {
                mView.getCityAll(t)
            }
        }))
    }
    //图片上传
    fun perHeadImg(file: File, name: String){
        // FileToPart.getBodyByFile builds the upload body from the part name and the file. This
        // method does not check that the file exists before building it.
        val bodyByFile = FileToPart.getBodyByFile(name, file)
        mModel.sendPic(bodyByFile).initObservable(ProgressSubscriber(mContext, object :EmptyHttpOnNextListener<ImgSendBean>(mView, 1){
            override fun success(t: ImgSendBean) {
                mView.perHeadImg(t)
            }
        }))
    }
    //信息上传
    fun sendUseData(user_guid: String,
                    head_img: String,
                    nickname: String,
                    province: String,
                    city: String,
                    hobby: String,
                    manifesto: String){
        // All seven strings are passed by position in the order the model expects. Swapping two of
        // them would still compile but would send the wrong fields.
        mModel.upUserInfo(user_guid, head_img,nickname,province, city, hobby, manifesto).initObservable(ProgressSubscriber(
                mContext,object :EmptyHttpOnNextListener<CommonData>(mView, 0){
            override fun success(t: CommonData) {
                mView.sendUseData(t)
            }
        }))
    }
}
