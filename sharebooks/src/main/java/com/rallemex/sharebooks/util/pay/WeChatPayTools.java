/*
 * Turns the server's pay JSON into a PayReq and sends it through a newly created and registered
 * API object. Only a failed send is reported here, as onError with "-1"; this class never calls
 * onSuccess.
 */
package com.rallemex.sharebooks.util.pay;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把下单参数交给微信。支付结果由微信回调（RxBus 21 成功 / 22 失败）；
 * 调起微信失败时回调 onError。
 */
public class WeChatPayTools {

    public static void doWXPay(Context context, String appId, String payModelJson, OnRequestListener listener) {
        // Malformed JSON makes Gson throw here, before any request is sent.
        WeChatPayModel model = new Gson().fromJson(payModelJson, WeChatPayModel.class);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = model.appid;
        req.partnerId = model.partnerid;
        req.prepayId = model.prepayid;
        req.packageValue = model.packageValue;
        req.nonceStr = model.noncestr;
        req.timeStamp = model.timestamp;
        req.sign = model.sign;
        if (!api.sendReq(req)) {
            listener.onError("-1");
        }
    }
}
