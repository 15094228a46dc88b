// Stand-in for ShareLoginLib (com.liulishuo.share): the library is not served by any registry
// here. Set-up and the checks whether the platforms' apps are installed.
package com.liulishuo.share;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

public class ShareLoginSDK {
    static final String WEIXIN_PACKAGE = "com.tencent.mm";
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final String WEIBO_PACKAGE = "com.sina.weibo";

    /** Nothing to set up: the checks below need no settings, and the services are not rebuilt. */
    public static void init(Application application, SlConfig slConfig) {
    }

    public static boolean isWeiXinInstalled(Context context) {
        return isInstalled(context, WEIXIN_PACKAGE);
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, QQ_PACKAGE);
    }

    public static boolean isWeiBoInstalled(Context context) {
        return isInstalled(context, WEIBO_PACKAGE);
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The error for a sign-in or share on a platform (a type such as "WEIXIN_FRIEND", "QQ" or
     * "WEIBO_TIME_LINE"): "未安装…" without its app; with the app, the platform's service, which is
     * not rebuilt here, is unavailable.
     */
    static String unavailable(Context context, String type) {
        String packageName = packageOf(type);
        String name = packageName.equals(WEIXIN_PACKAGE) ? "微信" : packageName.equals(QQ_PACKAGE) ? "QQ" : "微博";
        return isInstalled(context, packageName) ? name + "服务不可用" : "未安装" + name;
    }

    /** The app of a platform type such as "WEIXIN_FRIEND", "QQ" or "WEIBO_TIME_LINE". */
    static String packageOf(String type) {
        return type.startsWith("WEIXIN") ? WEIXIN_PACKAGE : type.startsWith("QQ") ? QQ_PACKAGE : WEIBO_PACKAGE;
    }
}
