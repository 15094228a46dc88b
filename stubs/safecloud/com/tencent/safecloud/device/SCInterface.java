// Stand-in for Tencent safecloud device fingerprint (com.tencent.safecloud.device): an identity
// service not rebuilt here. Start-up fails, there is no token, and a token request fails.
package com.tencent.safecloud.device;

import android.content.Context;

import com.tencent.safecloud.device.openlib.SCCallback;

public class SCInterface {
    public static final SCInterface instance = new SCInterface();

    /** The failure code of every call: the service is unavailable. */
    private static final int ERROR_UNAVAILABLE = -1;

    private SCInterface() {
    }

    public void setLogEnable(boolean enable) {
    }

    public void setServerUrl(String url) {
    }

    /** Non-zero: the service did not start. */
    public int startWithAppId(Context context, String appId) {
        return ERROR_UNAVAILABLE;
    }

    public void generatorToken(Context context, SCCallback callback) {
        callback.onFail(ERROR_UNAVAILABLE);
    }

    public String getToken() {
        return "";
    }

    /** The version of this stand-in. */
    public String getSDKVersion() {
        return "0";
    }
}
