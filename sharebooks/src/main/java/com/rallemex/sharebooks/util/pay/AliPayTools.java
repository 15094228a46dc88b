/*
 * Runs each Alipay SDK pay or auth call on a new background thread and posts the outcome through a
 * main-looper Handler, so the OnRequestListener is always called on the main thread. Both flows
 * treat resultStatus "9000" as success. Pay then pulls the trade number out of the JSON result.
 * Login also needs result_code "200" in the key=value result, and passes on auth_code and user_id
 * joined by '&'.
 */
package com.rallemex.sharebooks.util.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付与授权登录。SDK 调用在子线程进行，结果回到主线程。
 */
public class AliPayTools {

    /**
     * Checks whether any installed app handles the alipays scheme, without launching it.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * 支付：成功（9000）回调支付宝交易号，否则回调 resultStatus（8000 为结果确认中）
     */
    public static void aliPay(Activity activity, String orderInfo, OnRequestListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String resultStatus = result.get("resultStatus");
            handler.post(() -> {
                if ("9000".equals(resultStatus)) {
                    listener.onSuccess(tradeNo(result.get("result")));
                } else {
                    listener.onError(resultStatus);
                }
            });
        }).start();
    }

    /**
     * 授权登录：成功回调 "auth_code&user_id"，否则回调提示文字
     */
    public static void aliLogin(Activity activity, String authInfo, OnRequestListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
            String resultStatus = result.get("resultStatus");
            Map<String, String> fields = authFields(result.get("result"));
            handler.post(() -> {
                // Both checks must hold. For example, status 9000 with result_code 400 still
                // reports memo as an error.
                if ("9000".equals(resultStatus) && "200".equals(fields.get("result_code"))) {
                    listener.onSuccess(fields.get("auth_code") + "&" + fields.get("user_id"));
                } else {
                    listener.onError(result.get("memo"));
                }
            });
        }).start();
    }

    /** The pay result is JSON: {"alipay_trade_app_pay_response": {"trade_no": ...}, ...}. */
    private static String tradeNo(String result) {
        try {
            return new JSONObject(result).getJSONObject("alipay_trade_app_pay_response").optString("trade_no");
        } catch (JSONException e) {
            // Unparseable JSON or a missing response object gives an empty trade number, and
            // onSuccess is still called with it.
            return "";
        }
    }

    /** The auth result is "key=value&key=value...". */
    private static Map<String, String> authFields(String result) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs without '=' and pairs with an empty key. Only the first '='
            // splits a pair, so "a=b=c" maps a to "b=c".
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return fields;
    }
}
