// Stand-in for ShareLoginLib (com.liulishuo.share): the library is not served by any registry
// here, and the platforms' user-info services are not rebuilt: a query answers with the platform
// account of the person on the device (see ShareLoginSDK.account) for a token its sign-in gave.
package com.liulishuo.share;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SsoUserInfoManager {

    /** The user id each access token was given to. */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    /** onSuccess with the user id, nickname and avatar when the token is that user's, else onError. */
    public static void getUserInfo(Context context, String type, String accessToken, String uId, UserInfoListener listener) {
        String[] account = ShareLoginSDK.account(type);
        if (account == null || !account[0].equals(uId) || !uId.equals(TOKENS.get(accessToken))) {
            listener.onError("access_token 无效");
            return;
        }
        OAuthUserInfo user = new OAuthUserInfo();
        user.userId = account[0];
        user.nickName = account[1];
        user.headImgUrl = account[2];
        listener.onSuccess(user);
    }

    public interface UserInfoListener {

        void onSuccess(OAuthUserInfo userInfo);

        void onError(String msg);
    }
}
