// Stand-in for ShareLoginLib (com.liulishuo.share): the library is not served by any registry
// here, and the platforms' user-info services are not rebuilt: a query always ends in onError.
package com.liulishuo.share;

import android.content.Context;

public class SsoUserInfoManager {

    public static void getUserInfo(Context context, String type, String accessToken, String uId, UserInfoListener listener) {
        listener.onError("用户信息服务不可用");
    }

    public interface UserInfoListener {

        void onSuccess(OAuthUserInfo userInfo);

        void onError(String msg);
    }
}
