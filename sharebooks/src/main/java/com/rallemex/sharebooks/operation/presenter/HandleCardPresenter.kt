/*
 * Drives the library-card application screen: each method starts one request on the injected
 * CommonModel, hands the observable and a ProgressSubscriber to initObservable, and passes the
 * decoded bean to a matching callback on HandleCardActivityView. Nothing is stored between calls,
 * so the methods can run in any order; the view chains steps, for example uploading images first
 * and then sending the returned values with one of the certification calls. Two upload methods
 * share one model endpoint, and two certification methods share one view callback.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.AddCardLibInfoBean
import com.rallemex.sharebooks.bean.CardSignInfoBean
import com.rallemex.sharebooks.bean.FacecertAddInfoBean
import com.rallemex.sharebooks.bean.ImgSendBean
import com.rallemex.sharebooks.bean.SupplementaryBean
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.util.FileToPart

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

class HandleCardPresenter @Inject constructor(
        mModel: CommonModel,
        mView: CommonViewInterface.HandleCardActivityView
) : BasePresenter<CommonModel, CommonViewInterface.HandleCardActivityView>(mModel, mView) {

    /**
     * Only getLibInfo builds its listener with false as the second argument; every other request
     * in this class passes true.
     */
    fun getLibInfo(lib_id: String, node: String, type: Int) {
        initObservable(
                mModel.getLibInfo(lib_id, node, type),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<AddCardLibInfoBean>(mView, false) {
                    override fun success(t: AddCardLibInfoBean) {
                        mView.getLibInfo(t)
                    }
                })
        )
    }

    /**
     * type  OCR 为身份识别    FACE 为人脸识别
     */
    fun getsign(userId: String, type: String) {
        initObservable(
                mModel.facecardgetsign(userId, type),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CardSignInfoBean>(mView, true) {
                    override fun success(t: CardSignInfoBean) {
                        // type is matched exactly and case-sensitively, so for any value other
                        // than "OCR" or "FACE" the response arrives but no view callback is made.
                        if (type == "OCR") {
                            mView.getsignOCR(t)
                        } else if (type == "FACE") {
                            mView.getsignFACE(t)
                        }
                    }
                })
        )
    }

    /**
     * 头像
     */
    fun perHeadImg(file: File, name: String) {
        // Builds the request body from this one file and the given part name through FileToPart.
        val body = FileToPart.getBodyByFile(name, file)
        initObservable(
                mModel.sendPic(body),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<ImgSendBean>(mView, true) {
                    override fun success(t: ImgSendBean) {
                        // Uses the same mModel.sendPic endpoint as sendPic, so only the callback
                        // chosen here tells the view that this result is the head image.
                        mView.perHeadImg(t)
                    }
                })
        )
    }

    /**
     * 用户上传图片
     */
    fun sendPic(files: ArrayList<File>, name: String) {
        // This is the same FileToPart method called with an ArrayList, so several files go out in
        // one sendPic request.
        val body = FileToPart.getBodyByFile(name, files)
        initObservable(
                mModel.sendPic(body),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<ImgSendBean>(mView, true) {
                    override fun success(t: ImgSendBean) {
                        mView.sendPic(t)
                    }
                })
        )
    }

    fun faceCertAddInfoV2(username: String,
                          id_card: String,
                          user_guid: String,
                          lib_id: String,
                          type_id: String,
                          reader_id: String,
                          node: String,
                          address: String,
                          head_img: String,
                          card_front: String,
                          card_reverse: String,
                          email: String,
                          nation: String,
                          native: String) {
        // Passes all fourteen strings to mModel.faceCertAddInfo by position in the declared order,
        // so adding or reordering a parameter must be mirrored in the model call or values will
        // land in the wrong fields.
        initObservable(
                mModel.faceCertAddInfo(
                        username,
                        id_card,
                        user_guid,
                        lib_id,
                        type_id,
                        reader_id,
                        node,
                        address,
                        head_img,
                        card_front,
                        card_reverse,
                        email,
                        nation,
                        native
                ),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<FacecertAddInfoBean>(mView, true) {
                    override fun success(t: FacecertAddInfoBean) {
                        mView.faceCertAddInfo(t)
                    }
                })

        )
    }

    fun supplementary(temp_guid: String, node: String) {
        initObservable(
                mModel.supplementary(temp_guid, node),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<SupplementaryBean>(mView, true) {
                    override fun success(t: SupplementaryBean) {
                        mView.supplementary(t)
                    }
                })
        )
    }

    fun aliFaceCertAddInfo(username: String, idCard: String, userId: String, libId: String, typeid: String, address: String, head: String, email: String, nation: String, native: String, card_front: String, card_reverse: String, aliUserId: String) {
        // Unlike faceCertAddInfoV2, card_front and card_reverse come after native here and
        // aliUserId is last, so the model call must keep this exact order.
        initObservable(
                mModel.aliFaceCertAddInfo(username, idCard, userId, libId, typeid, address, head, email, nation, native, card_front, card_reverse, aliUserId),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<SupplementaryBean>(mView, true) {
                    override fun success(t: SupplementaryBean) {
                        // Reuses the supplementary callback, so from the callback alone the view
                        // cannot tell whether this request or supplementary() produced the result.
                        mView.supplementary(t)
                    }
                })
        )
    }

}
