/*
 * Keeps login state and profile values in the "login_status" preferences. login writes the time,
 * id, login flag, real-name flag, account and alias, then posts RxMessageObject(3) on RxBus.
 * logout resets those same keys and posts RxMessageObject(2), leaving user name and image uri
 * untouched. isLoginAndRealName gates screens by opening login or ID-card entry when a step is
 * missing.
 */
package com.rallemex.sharebooks.shareprefence

import android.content.Context
import android.content.Intent
import com.rallemex.sharebooks.operation.ui.common.AddIDCardActivity
import com.rallemex.sharebooks.operation.ui.common.LoginActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.rx.RxBus

class UserHelper {
    private val ls = SPUtils("login_status")
    private val mIsLogin = "isLogin"
    private val mTime = "loginTime"
    private val mUserId = "userId"
    private val mUserName = "userName"
    private val mUserImgUri = "userImgUri"
    private val mUseAccount = "mUseAccount"
    private val mIsFirstIntoApp = "isFirstIntoApp"
    private val mAlias = "mAlias"
    private val mRealName = "realName"

    fun isLogin(): Boolean {
        return ls.getBoolean(mIsLogin, false)
    }

    /** Property forms of the getters, for callers that read them as properties. */
    val isLogin: Boolean @JvmName("isLoginProperty") get() = isLogin()
    val userId: String @JvmName("userIdProperty") get() = getUserId()
    val userName: String @JvmName("userNameProperty") get() = getUserName()
    val userImgUri: String @JvmName("userImgUriProperty") get() = getUserImgUri()
    val useAccount: String @JvmName("useAccountProperty") get() = getUseAccount()

    /**
     * Login is checked before real name. If not logged in it opens LoginActivity; if logged in but
     * not verified it opens AddIDCardActivity. Either case returns false, and a null context
     * returns false without navigating.
     */
    fun isLoginAndRealName(context: Context?): Boolean {
        return if (!isLogin()) {
            if (context != null) {
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
            false
        } else if (!isRealName()) {
            if (context != null) {
                context.startActivity(Intent(context, AddIDCardActivity::class.java))
            }
            false
        } else isLogin() && isRealName()
    }

    fun isFirstIntoApp(): Boolean {
        // Defaults to false when the key was never written.
        return ls.getBoolean(mIsFirstIntoApp, false)
    }

    fun setFirstIntoApp(isFirstIntoApp: Boolean) {
        ls.put(mIsFirstIntoApp, isFirstIntoApp)
    }

    fun isRealName(): Boolean {
        return ls.getBoolean(mRealName, false)
    }

    fun setRealName(isRealName: Boolean) {
        ls.put(mRealName, isRealName)
    }


    fun getUserId(): String {
        return ls.getString(mUserId, "")
    }

    fun getUserName(): String {
        return ls.getString(mUserName, "")
    }

    fun setUserName(userName: String) {
        ls.put(mUserName, userName)
    }

    fun getUserImgUri(): String {
        return ls.getString(mUserImgUri, "")
    }

    fun setUserImgUri(userImgUri: String) {
        ls.put(mUserImgUri, userImgUri)
    }

    fun getUseAccount(): String {
        return ls.getString(mUseAccount, "")
    }

    fun setUseAccount(value: String) {
        ls.put(mUseAccount, value)
    }

    /**
     * Holds milliseconds from currentTimeMillis, set by login or upLoginTime, and 0 after logout
     * or if never set.
     */
    var getTime: Long
        get() = ls.getLong(mTime, 0L)
        set(value) {
            ls.put(mTime, value)
        }

    fun upLoginTime() {
        ls.put(mTime, System.currentTimeMillis())
    }

    var getAlias: String
        get() = ls.getString(mAlias, "")
        set(value) {
            ls.put(mAlias, value)
        }

    fun login(userId: String, museAccount: String, isRealName: Boolean, alias: String) {
        // All values are written before the event is posted, so subscribers to type 3 read the new
        // state.
        ls.put(mTime, System.currentTimeMillis())
        ls.put(mUserId, userId)
        ls.put(mIsLogin, true)
        ls.put(mRealName, isRealName)
        ls.put(mUseAccount, museAccount)
        ls.put(mAlias, alias)
        RxBus.getDefault().post(RxMessageObject(3))
    }

    fun logout() {
        // Resets exactly the keys that login writes; subscribers to type 2 see the cleared values.
        ls.put(mTime, 0L)
        ls.put(mUseAccount, "")
        ls.put(mUserId, "")
        ls.put(mIsLogin, false)
        ls.put(mRealName, false)
        ls.put(mAlias, "")
        RxBus.getDefault().post(RxMessageObject(2))
    }
}
