// Stand-in for the Alipay SDK (com.alipay.sdk.app.AuthTask): Alipay's sign-in is not rebuilt here.
// An authorisation answers for the Alipay account of the person on the device, named by the system
// property "sharebooks.alipay" ("user id,nickname,avatar"): a one-time auth code and that user id.
// Without the setting no account is signed in, and it fails.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Returns {resultStatus, result, memo} as the SDK does; result is "key=value&..." with auth_code and user_id. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String setting = System.getProperty("sharebooks.alipay");
        Map<String, String> result = new HashMap<>();
        if (setting == null || setting.split(",")[0].trim().isEmpty() || authInfo == null || authInfo.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", setting == null ? "支付宝账户未登录（未设置 sharebooks.alipay）" : "授权参数错误");
            return result;
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + code + "&user_id=" + setting.split(",")[0].trim());
        result.put("memo", "");
        return result;
    }
}
