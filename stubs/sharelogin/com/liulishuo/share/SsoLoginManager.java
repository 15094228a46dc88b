// Stand-in for ShareLoginLib (com.liulishuo.share): the library is not served by any registry
// here, and the platforms' sign-in services are not rebuilt: a sign-in answers for the platform
// account of the person on the device (see ShareLoginSDK.account), and fails without one.
package com.liulishuo.share;

import android.app.Activity;

import java.util.UUID;

public class SsoLoginManager {

    /** Access tokens are valid for 30 days. */
    private static final long EXPIRES_IN = 30L * 24 * 3600;

    /**
     * Reports onError with "未安装…" when the platform's app is missing, and that nobody is signed in
     * to it when no account is set; else onSuccess with a new access token and the account's user id.
     */
    public static void login(Activity activity, String type, LoginListener listener) {
        if (listener == null) return;
        String[] account = ShareLoginSDK.account(type);
        if (!ShareLoginSDK.isInstalled(activity, ShareLoginSDK.packageOf(type)) || account == null) {
            listener.onError(ShareLoginSDK.unavailable(activity, type));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        SsoUserInfoManager.TOKENS.put(token, account[0]);
        listener.onSuccess(token, account[0], EXPIRES_IN, "{\"access_token\":\"" + token + "\",\"uid\":\"" + account[0] + "\"}");
    }

    public abstract static class LoginListener {

        public void onSuccess(String accessToken, String uId, long expiresIn, String wholeData) {
        }

        public void onCancel() {
        }

        public void onError(String msg) {
        }
    }
}
