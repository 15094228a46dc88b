// Stand-in for ShareLoginLib (com.liulishuo.share): the library is not served by any registry
// here. Set-up, the checks whether the platforms' apps are installed, and the platform account of the
// person on the device, named by the system property "sharebooks.weixin", "sharebooks.qq" or
// "sharebooks.weibo" ("user id,nickname,avatar").
package com.liulishuo.share;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

public class ShareLoginSDK {
    static final String WEIXIN_PACKAGE = "com.tencent.mm";
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final String WEIBO_PACKAGE = "com.sina.weibo";

    /** Nothing to set up: the services are not rebuilt, so the app's ids and secrets are not needed. */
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
     * "WEIBO_TIME_LINE"): "未安装…" without its app; with the app, nobody is signed in to it.
     */
    static String unavailable(Context context, String type) {
        String packageName = packageOf(type);
        String name = packageName.equals(WEIXIN_PACKAGE) ? "微信" : packageName.equals(QQ_PACKAGE) ? "QQ" : "微博";
        return isInstalled(context, packageName) ? name + "未登录（未设置 " + setting(type) + "）" : "未安装" + name;
    }

    /** The platform account {user id, nickname, avatar} signed in on the device for a type such as "WEIXIN" or "QQ", or null. */
    static String[] account(String type) {
        String[] account = System.getProperty(setting(type), "").split(",", 3);
        return account[0].trim().isEmpty() ? null : new String[] {account[0].trim(), account.length > 1 ? account[1].trim() : "",
                account.length > 2 ? account[2].trim() : ""};
    }

    /** The system property naming the device's account on the platform of a type. */
    private static String setting(String type) {
        String packageName = packageOf(type);
        return packageName.equals(WEIXIN_PACKAGE) ? "sharebooks.weixin" : packageName.equals(QQ_PACKAGE) ? "sharebooks.qq" : "sharebooks.weibo";
    }

    /** The app of a platform type such as "WEIXIN_FRIEND", "QQ" or "WEIBO_TIME_LINE". */
    static String packageOf(String type) {
        return type.startsWith("WEIXIN") ? WEIXIN_PACKAGE : type.startsWith("QQ") ? QQ_PACKAGE : WEIBO_PACKAGE;
    }
}
