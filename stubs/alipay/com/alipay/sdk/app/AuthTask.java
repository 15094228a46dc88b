// Stand-in for the Alipay SDK (com.alipay.sdk.app.AuthTask): Alipay is a billing service that is not
// rebuilt here, so an authorisation never goes through: authV2 always answers "6001" (the user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Returns {resultStatus, result, memo} as the SDK does; here always cancelled. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
