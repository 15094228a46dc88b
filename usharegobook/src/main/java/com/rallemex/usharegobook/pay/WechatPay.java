/*
 * Starts a WeChat payment from a JSON string of payment parameters and reports early failures
 * through a callback. init creates one shared instance that registers the given app id with the
 * WeChat SDK. getInstance returns that instance, or null if init has not run. doPay checks that
 * WeChat is installed and new enough, then parses and validates the JSON. It copies the JSON
 * fields into a PayReq and hands it to the SDK. Failures before sending are reported synchronously
 * through onError with NO_OR_LOW_WX or ERROR_PAY_PARAM.
 */
package com.rallemex.usharegobook.pay;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatPay {

    /**
     * Error codes passed to WXPayResultCallBack.onError.
     */
    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;

    /**
     * Set at most once by init. A later init call with a different app id keeps the first instance
     * and its registration.
     */
    private static WechatPay sMWechatPay; //唯一实例

    private IWXAPI mWXApi;

    /**
     * Payment JSON from the most recent doPay call, replaced on each call.
     */
    private String mPayParam;

    //支付结果回调
    private WXPayResultCallBack mCallback;

    public WechatPay(Context cxt, String wxAppId){
        // Created with a null app id. The real id is registered separately on the next line.
        mWXApi = WXAPIFactory.createWXAPI(cxt, null);
        //将该app注册到微信
        mWXApi.registerApp(wxAppId);
    }


    /**
     * 初始化唯一实例,获取实例之前需要先调用此方法
     */
    public static void init(Context cxt, String wxAppId){
        if (sMWechatPay == null){
            sMWechatPay =  new WechatPay(cxt, wxAppId);
        }
    }

    /**
     * 单例模式获取实例,获取实例之前需要先调用init()方法
     */
    public static WechatPay getInstance(){
        return sMWechatPay;
    }

    public IWXAPI getWXApi(){
        return mWXApi;
    }

    /**
     * 微信支付
     * @param payParam 支付参数json
     * @param callback 支付结果回调
     */
    void doPay(String payParam, WXPayResultCallBack callback) {
        // Stored before any check, so the parameters and callback of an earlier call are replaced
        // even when this call fails early.
        mPayParam = payParam;
        mCallback = callback;
        //微信支付需要检查手机是否安装了微信客户端,api是否大于等于支持微信支付的api
        if (!check()) {
            //未安装微信或版本过低,回调提示
            if (mCallback != null) {
                mCallback.onError(NO_OR_LOW_WX);
            }
            return;
        }
        //进行微信支付
        JSONObject payInfoObj = null;
        try {
            // Malformed JSON ends the call with ERROR_PAY_PARAM, and nothing is sent.
            payInfoObj = new JSONObject(mPayParam);
        } catch (JSONException e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onError(ERROR_PAY_PARAM);
            }
            return;
        }
        //检查json的各项数据是否完整
        if (TextUtils.isEmpty(payInfoObj.optString("appid"))
                || TextUtils.isEmpty(payInfoObj.optString("partnerid"))
                || TextUtils.isEmpty(payInfoObj.optString("prepayid"))
                || TextUtils.isEmpty(payInfoObj.optString("packageValue"))
                || TextUtils.isEmpty(payInfoObj.optString("noncestr"))
                || TextUtils.isEmpty(payInfoObj.optString("timestamp"))
                || TextUtils.isEmpty(payInfoObj.optString("sign"))) {
            // optString returns an empty string for an absent key, so a missing or empty value
            // among the seven keys is reported as ERROR_PAY_PARAM. For example, JSON with only
            // appid set fails here. The package value is read from the key packageValue.
            if (mCallback != null) {
                mCallback.onError(ERROR_PAY_PARAM);
            }
            return;
        }
        PayReq request = new PayReq();
        request.appId = payInfoObj.optString("appid");
        request.partnerId = payInfoObj.optString("partnerid");
        request.prepayId = payInfoObj.optString("prepayid");
        request.packageValue = payInfoObj.optString("packageValue");
        request.nonceStr = payInfoObj.optString("noncestr");
        //时间戳
        request.timeStamp = payInfoObj.optString("timestamp");
        //签名
        request.sign = payInfoObj.optString("sign");
        // Only sends the request. This method does not deliver the final payment result to the
        // callback.
        mWXApi.sendReq(request);
    }
    /**
     * 判断手机上是否安装了微信和微信是否支持微信支付
     */
    private boolean check() {
        //570425345 为支持微信支付的最低api版本
        return mWXApi.isWXAppInstalled()
                && mWXApi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * 回调接口，用于返回微信支付的结果
     */
    public interface WXPayResultCallBack {

        /**
         * 支付成功
         */
        public void onSuccess();

        /**
         * 支付失败 支持显示错误信息
         *
         * @see (NO_OR_LOW_WX,ERROR_PAY_PARAM,ERROR_PAY)
         */
        public void onError(int error_code);

        /**
         * 支付取消
         */
        public void onCancel();
    }
}
