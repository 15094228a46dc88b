// Stand-in for ShareLoginLib (com.liulishuo.share): the library is not served by any registry
// here, and the platforms' share services are not rebuilt: a share hands the page to the platform's
// app as a plain text share.
package com.liulishuo.share;

import android.app.Activity;
import android.content.Intent;

import com.liulishuo.share.content.ShareContent;

public class SsoShareManager {

    /** Reports onError with "未安装…" when the platform's app is missing, else sends it the title and link and reports onSuccess. */
    public static void share(Activity activity, String type, ShareContent shareContent, ShareStateListener listener) {
        String packageName = ShareLoginSDK.packageOf(type);
        if (!ShareLoginSDK.isInstalled(activity, packageName)) {
            if (listener != null) listener.onError(ShareLoginSDK.unavailable(activity, type));
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(packageName).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareContent.getTitle())
                .putExtra(Intent.EXTRA_TEXT, shareContent.getSummary() + "\n" + shareContent.getURL()));
        if (listener != null) listener.onSuccess();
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
