// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): Alipay is a billing service that is not
// rebuilt here, so a payment never goes through: payV2 always answers "6001" (the user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Returns {resultStatus, result, memo} as the SDK does; here always unpaid. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
