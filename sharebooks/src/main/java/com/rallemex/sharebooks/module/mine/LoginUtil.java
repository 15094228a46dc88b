/*
 * Checks login state and opens LoginActivity. A user counts as logged in when MyApplication.userId
 * is non-empty. isLoggedIn, toLogin and launchLogin are aliases that delegate to isLogin and
 * login.
 */
package com.rallemex.sharebooks.module.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.login.LoginActivity;

/**
 * Whether a user is logged in, and the way to the login screen.
 */
public class LoginUtil {

    public static boolean isLogin() {
        // userId must not be null here, because an empty string is what marks a logged-out user.
        return !MyApplication.userId.isEmpty();
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static void login(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void toLogin(Context context) {
        login(context);
    }

    public static void launchLogin(Activity activity) {
        login(activity);
    }
}
