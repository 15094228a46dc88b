// Stand-in for ShareLoginLib (com.liulishuo.share): the library is not served by any registry
// here, and the platforms' share services are not rebuilt: a share always ends in onError.
package com.liulishuo.share;

import android.app.Activity;

import com.liulishuo.share.content.ShareContent;

public class SsoShareManager {

    /** Reports onError with "未安装…" when the platform's app is missing, else that its service is unavailable. */
    public static void share(Activity activity, String type, ShareContent shareContent, ShareStateListener listener) {
        if (listener != null) listener.onError(ShareLoginSDK.unavailable(activity, type));
    }

    public abstract static class ShareStateListener {

        public void onSuccess() {
        }

        public void onCancel() {
        }

        public void onError(String msg) {
        }
    }
}
