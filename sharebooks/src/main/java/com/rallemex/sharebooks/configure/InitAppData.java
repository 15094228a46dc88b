/*
 * Initialises the app's third-party SDKs in one static call. It covers JPush, Umeng analytics
 * through MobclickAgent, AutoLayout sizing, and ShareLoginSDK set up with qq, weiXin and weiBo
 * credentials. The calls run in order and share only the passed context.
 */
package com.rallemex.sharebooks.configure;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.liulishuo.share.ShareLoginSDK;
import com.liulishuo.share.SlConfig;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.config.AutoLayoutConifg;

/**初始化app数据
 */

public class InitAppData {

    public static void start(Context context){
        final String qqId = "YOUR_QQ_APP_ID";
        final String qqScope = "All";

        // # 微信开放平台申请的 App ID 和 App Secret
        final String weiXinAppId = "YOUR_WEIXIN_APP_ID";
        final String weiXinAppSecret = "YOUR_WEIXIN_APP_SECRET";

        //# 微博开放平台申请的 App Key 和 App Secret
        final String weiBoAppKey = "YOUR_WEIBO_APP_KEY";
        final String weiBoAppSecret = "YOUR_WEIBO_APP_SECRET";
        final String weiBoScope = "All";

        //初始化极光推送
        JPushInterface.resumePush(context);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
        //注册友盟统计
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Umeng debug logging stays on, unlike the JPush and SlConfig debug flags, which are set
        // to false.
        MobclickAgent.setDebugMode(true);
        // SDK开启日志加密
        MobclickAgent.enableEncrypt(true);
        AutoLayoutConifg.getInstance().useDeviceSize();//根据机型修改比例

        SlConfig slConfig = new SlConfig.Builder()
                .debug(false)// 是否调试模式
                .appName("\u9605\u4eab\u6613\u6808")// APP名称
                .picTempFile("sharebooks")//图片临时存储目录
                .qq(qqId, qqScope)// QQ 配置('应用ID'和'QQ返回OpenID和AccessToken的范围')
                .weiXin(weiXinAppId, weiXinAppSecret)// 微信 配置('应用ID'和'应用私钥')
                .weiBo(weiBoAppKey, weiBoAppSecret, weiBoScope)// 微博 配置('应用ID'和'应用私钥'和'微博返回OpenID和AccessToken的范围')
                .build();
        // The cast throws ClassCastException unless context is the Application itself, so callers
        // must pass the Application, not an Activity.
        ShareLoginSDK.init((Application) context, slConfig);
    }

}
