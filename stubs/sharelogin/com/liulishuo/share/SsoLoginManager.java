// Stand-in for ShareLoginLib (com.liulishuo.share): the library is not served by any registry
// here, and the platforms' sign-in services are not rebuilt: a sign-in always ends in onError.
package com.liulishuo.share;

import android.app.Activity;

public class SsoLoginManager {

    /** Reports onError with "未安装…" when the platform's app is missing, else that its service is unavailable. */
    public static void login(Activity activity, String type, LoginListener listener) {
        if (listener != null) listener.onError(ShareLoginSDK.unavailable(activity, type));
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
