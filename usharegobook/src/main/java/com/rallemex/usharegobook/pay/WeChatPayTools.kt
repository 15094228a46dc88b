/*
 * Starts a WeChat payment and turns each WechatPay callback into a call on OnRequestListener.
 */
package com.rallemex.usharegobook.pay

import android.content.Context

object WeChatPayTools {

    /**
     * 调起微信支付
     * @param payParam 支付参数json（WeChatPayModel）
     * 只有调起前的错误会回调 onError；支付结果由微信回调页面通知
     */
    fun doWXPay(context: Context, appId: String, payParam: String, onRequestListener: OnRequestListener) {
        // Initialised on every call with the application context, not the context passed in.
        WechatPay.init(context.applicationContext, appId)
        WechatPay.getInstance().doPay(payParam, object : WechatPay.WXPayResultCallBack {
            override fun onSuccess() {
                onRequestListener.onSuccess("")
            }

            override fun onError(error_code: Int) {
                // Known error codes get their own message; any other code gets the generic failure
                // message.
                onRequestListener.onError(
                    when (error_code) {
                        WechatPay.NO_OR_LOW_WX -> "未安装微信或微信版本过低"
                        WechatPay.ERROR_PAY_PARAM -> "支付参数错误"
                        else -> "支付失败"
                    }
                )
            }

            override fun onCancel() {
                // A cancel is reported through onError, not as a separate outcome.
                onRequestListener.onError("支付取消")
            }
        })
    }
}
