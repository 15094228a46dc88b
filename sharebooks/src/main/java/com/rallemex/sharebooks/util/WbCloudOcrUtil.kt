/*
 * Each getInstance overload fetches the vendor SDK's shared instance, initialises it with the
 * Bundle built by signData and the caller's listener, and returns it; one overload serves ID card
 * OCR, the other face verification, and both report the login result through that listener.
 */
package com.rallemex.sharebooks.util

import android.content.Context
import android.os.Bundle
import com.rallemex.sharebooks.bean.CardSignInfoBean
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner
import com.webank.facelight.tools.WbCloudFaceVerifySdk
import com.webank.mbank.ocr.WbCloudOcrSDK

/**
 * 腾讯云（WeBank）身份证 OCR 与刷脸：用服务端签名登录 SDK，登录结果回调给 listener
 */
object WbCloudOcrUtil {

    /** 身份证 OCR */
    fun getInstance(context: Context, signInfo: CardSignInfoBean?, listener: WbCloudOcrSDK.OcrLoginListener): WbCloudOcrSDK {
        val sdk = WbCloudOcrSDK.getInstance()
        sdk.init(context, signData(signInfo), listener)
        return sdk
    }

    /** 刷脸认证 */
    fun getInstance(context: Context, signInfo: CardSignInfoBean?, listener: WbCloudFaceVeirfyLoginListner): WbCloudFaceVerifySdk {
        val sdk = WbCloudFaceVerifySdk.getInstance()
        sdk.initSdk(context, signData(signInfo), listener)
        return sdk
    }

    private fun signData(signInfo: CardSignInfoBean?): Bundle {
        val data = Bundle()
        // With no sign info or no content the Bundle stays empty and is still handed to the SDK;
        // otherwise every field is put under its own key, even when it is null.
        signInfo?.content?.let {
            data.putString("app_id", it.app_id)
            data.putString("nonce_str", it.nonce_str)
            data.putString("face_id", it.face_id)
            data.putString("sign", it.sign)
            data.putString("user_id", it.user_id)
            data.putString("order_id", it.order_id)
            data.putString("license", it.license)
        }
        return data
    }
}
