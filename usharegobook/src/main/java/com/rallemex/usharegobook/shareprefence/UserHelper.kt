/*
 * Keeps the signed-in user's session, profile, location, delivery library and app flags as typed
 * values in one SPUtils store, each under its own key constant. login writes every session field
 * and then posts event 1, logout blanks the account fields and posts event 2, and
 * setRealName(true) posts event 4. isLogin(context) and isLoginAndRealName open LoginActivity or
 * IdCardBindActivity when a check fails. The property block at the end forwards to the same
 * getters and setters, so both forms read and write the same stored values.
 */
package com.rallemex.usharegobook.shareprefence

import android.content.Context
import android.content.Intent

import com.rallemex.usharegobook.activity.IdCardBindActivity
import com.rallemex.usharegobook.activity.LoginActivity
import com.rallemex.usharegobook.bus.EventUtil

/**
 * Each getter and setter goes straight to ls under one of the key constants below, so a value is
 * read fresh on each call and not cached in the object.
 */
class UserHelper {
    /**
     * All login state and user settings share the "login_status" file.
     */
    private val ls = SPUtils("login_status")
    /**
     * These strings are the stored keys; changing one leaves values saved under the old key
     * unread.
     */
    private val mRealName = "realName"
    private val mIsLogin = "isLogin"
    private val mTime = "loginTime"
    private val mUserId = "userId"
    private val mUserImgUri = "userImgUri"
    private val mUseAccount = "mUseAccount"
    private val mNickname = "Nickname"
    private val mUserIdCard = "UserIdCard"
    private val mUserName = "UserName"
    private val mAgainLoginVersion = "AgainLogin"
    private val mPrivacyPolicyAndUserAgreement = "mppaua"   //隐私协议和用户协议
    private val mlongitude = "longitude"
    private val mlatitude = "latitude"
    private val mAlias = "mAlias"
    private val mIsFirstIntoApp = "isFirstIntoApp"
    private val mDeliveryBookLibraryName = "mDeliveryBookLibraryName"
    private val mDeliveryBookLibraryId = "mDeliveryBookLibraryId"
    private val mPush = "mpush"
    private val mCheckSelfPermission = "checkSelfPermission"
    private val mTitleColor = "titleColor"
    private val mFlowPath = "mFlowPath"
    private var againLoginVersion = ""

    fun isFlowPath(): Boolean {
        // Defaults to true, so this flag stays on until it is set to false.
        return ls.getBoolean(mFlowPath, true)
    }

    fun setFlowPath(value: Boolean) {
        ls.put(mFlowPath, value)
    }

    /**
     * Also defaults to true while unset.
     */
    fun isCheckSelfPermission(): Boolean {
        return ls.getBoolean(mCheckSelfPermission, true)
    }
    fun setCheckSelfPermission(value: Boolean) {
        ls.put(mCheckSelfPermission, value)
    }

    fun isPushEpub(): Boolean {
        return ls.getBoolean(mPush, true)
    }

    fun setPushEpub(value: Boolean) {
        ls.put(mPush, value)
    }
    /**
     * Nullable, unlike the profile getters below, which turn null into an empty string.
     */
    fun getDeliveryBookLibraryName(): String? {
        return ls.getString(mDeliveryBookLibraryName)
    }

    fun setDeliveryBookLibraryName(value: String?) {
        ls.put(mDeliveryBookLibraryName, value)
    }
    fun getDeliveryBookLibraryId(): String? {
        return ls.getString(mDeliveryBookLibraryId)
    }

    fun setDeliveryBookLibraryId(value: String?) {
        ls.put(mDeliveryBookLibraryId, value)
    }

    /**
     * Default false: the agreements count as accepted only after true is stored.
     */
    fun isPrivacyPolicyAndUserAgreement(): Boolean {
        return ls.getBoolean(mPrivacyPolicyAndUserAgreement, false)
    }

    fun setPrivacyPolicyAndUserAgreement(value: Boolean) {
        ls.put(mPrivacyPolicyAndUserAgreement, value)
    }


    /**
     * Reads the flag only; the overload with a Context also opens the login screen.
     */
    fun isLogin(): Boolean {
        return ls.getBoolean(mIsLogin, false)
    }

    /**
     * Opens the login screen when logged out; with a null context it only returns false.
     */
    fun isLogin(context: Context?): Boolean {
        if (!isLogin()) {
            // Pass an Activity context: this intent sets no FLAG_ACTIVITY_NEW_TASK, which a
            // non-Activity context needs to start an activity.
            context?.startActivity(Intent(context, LoginActivity::class.java))
            return false
        }
        return true
    }

    /**
     * Login is checked before real-name status, so a logged-out user is sent to login, never to ID
     * binding.
     */
    fun isLoginAndRealName(context: Context?): Boolean {
        // Each failing branch opens one screen and returns false, so at most one screen starts per
        // call.
        if (!isLogin()) {
            context?.startActivity(Intent(context, LoginActivity::class.java))
            return false
        } else if (!isRealName()) {
            context?.startActivity(Intent(context, IdCardBindActivity::class.java))
            return false
        }
        // Both checks passed above, so this is always true here.
        return isLogin() && isRealName()
    }

    fun isFirstIntoApp():Boolean{
        // Uses the false default, so this reads false until setFirstIntoApp stores a value.
        return ls.getBoolean(mIsFirstIntoApp)
    }

    fun setFirstIntoApp(isFirstIntoApp:Boolean){
        ls.put(mIsFirstIntoApp,isFirstIntoApp)
    }

    fun isRealName(): Boolean {
        return ls.getBoolean(mRealName, false)
    }

    fun setRealName(isRealName: Boolean) {
        // The value is stored before the event, so listeners of event 4 already read true from
        // isRealName.
        ls.put(mRealName, isRealName)
        // Event 4 is posted only on becoming real-name; setting false posts nothing.
        if (isRealName) {
            EventUtil.post(4)
        }
    }

    fun getUserId(): String {
        // Empty string, never null, when unset or after logout.
        return (ls.getString(mUserId, "") ?: "")
    }
    fun getUseAccount(): String {
        return (ls.getString(mUseAccount, "") ?: "")
    }
    fun setUseAccount(value: String) {
        ls.put(mUseAccount, value)
    }


    /**
     * 0 when unset, and logout writes 0 back.
     */
    fun getLoginTime(): Long {
        return ls.getLong(mTime, 0L)
    }

    fun setLoginTime(value: Long) {
        ls.put(mTime, value)
    }

    fun getUserImgUri(): String {
        return (ls.getString(mUserImgUri, "") ?: "")
    }
    fun setUserImgUri(userImgUri: String) {
        ls.put(mUserImgUri, userImgUri)
    }
    /**
     * Coordinates are kept as strings; an unset value reads as an empty string rather than 0.
     */
    fun getLongitude(): String {
        return (ls.getString(mlongitude, "") ?: "")
    }

    fun setLongitude(value: String) {
        ls.put(mlongitude, value)
    }

    fun getLatitude(): String {
        return (ls.getString(mlatitude, "") ?: "")
    }

    fun setLatitude(value: String) {
        ls.put(mlatitude, value)
    }

    /**
     * Sets only the timestamp to now and leaves the rest of the session unchanged.
     */
    fun upLoginTime() {
        ls.put(mTime, System.currentTimeMillis())
    }

    /**
     * Stored under the key mAlias; login sets it and logout empties it.
     */
    fun getGetAlias(): String {
        return ls.getString(mAlias, "") ?: ""
    }

    fun setGetAlias(value: String) {
        ls.put(mAlias, value)
    }

    fun getNickname(): String {
        return ls.getString(mNickname, "") ?: ""
    }

    fun setNickname(value: String) {
        ls.put(mNickname, value)
    }

    fun getUserName(): String {
        return ls.getString(mUserName, "") ?: ""
    }
    fun setUserName(value: String) {
        ls.put(mUserName, value)
    }

    fun getUserIdCard(): String {
        return ls.getString(mUserIdCard, "") ?: ""
    }

    fun setUserIdCard(value: String) {
        ls.put(mUserIdCard, value)
    }

    fun getAgainLoginVersion(): String {
        // "0" when the key is absent; login stores "2", and logout leaves it as is.
        val ver = ls.getString(mAgainLoginVersion, "0")
        if (ver == null)
            return ""
        else
            return ver
    }


    /**
     * The eight arguments overwrite whatever an earlier session stored, even when they are empty
     * strings.
     */
    fun login(userId: String, museAccount: String, isRealName: Boolean,
              alias: String, nickname: String, userImg: String, idCard: String, userName: String, ) {
        // Each put applies on its own and updates memory at once, so every field is stored before
        // event 1 is posted.
        ls.put(mTime, System.currentTimeMillis())
        ls.put(mUserId, userId)
        ls.put(mIsLogin, true)
        ls.put(mRealName, isRealName)
        ls.put(mUseAccount, museAccount)
        ls.put(mAlias, alias)
        ls.put(mNickname, nickname)
        ls.put(mUserImgUri, userImg)
        ls.put(mUserIdCard, idCard)
        ls.put(mUserName, userName)
        ls.put(mAgainLoginVersion, "2")
        EventUtil.post(1)
    }

    fun logout() {
        // Resets the account fields written by login; the again-login version, location, delivery
        // library and settings flags are kept.
        ls.put(mTime, 0L)
        ls.put(mUseAccount, "")
        ls.put(mUserId, "")
        // With isLogin false, isLogin(context) and isLoginAndRealName open LoginActivity again.
        ls.put(mIsLogin, false)
        // Writes ls directly instead of calling setRealName; only event 2 is posted on logout.
        ls.put(mRealName, false)
        ls.put(mAlias, "")
        ls.put(mNickname, "")
        ls.put(mUserImgUri, "")
        ls.put(mUserIdCard, "")
        ls.put(mUserName, "")
        // Posted after the reset, so listeners read blank values and isLogin false.
        EventUtil.post(2)
    }
    /**
     * Stored under the titleColor key; false when unset.
     */
    fun getTitleIsGray(): Boolean {
        return ls.getBoolean(mTitleColor, false)
    }

    fun setTitleIsGray(value: Boolean) {
        ls.put(mTitleColor, value)
    }

    // Property forms of the accessors above, as the screens and view models read and write them.
    val isLogin: Boolean @JvmName("isLoginProperty") get() = isLogin()
    val userId: String @JvmName("userIdProperty") get() = getUserId()
    val useAccount: String @JvmName("useAccountProperty") get() = getUseAccount()
    var latitude: String
        @JvmName("latitudeProperty") get() = getLatitude()
        /**
         * Getter and setter share one JVM name and differ by parameter, so Java calls
         * latitudeProperty() to read and latitudeProperty(value) to write.
         */
        @JvmName("latitudeProperty") set(value) = setLatitude(value)
    var longitude: String
        @JvmName("longitudeProperty") get() = getLongitude()
        @JvmName("longitudeProperty") set(value) = setLongitude(value)
    var checkSelfPermission: Boolean
        @JvmName("checkSelfPermissionProperty") get() = isCheckSelfPermission()
        @JvmName("checkSelfPermissionProperty") set(value) = setCheckSelfPermission(value)
    var realName: Boolean
        @JvmName("realNameProperty") get() = isRealName()
        /**
         * Assigning true goes through setRealName, so it also posts event 4.
         */
        @JvmName("realNameProperty") set(value) = setRealName(value)
    var nickname: String
        @JvmName("nicknameProperty") get() = getNickname()
        @JvmName("nicknameProperty") set(value) = setNickname(value)
    var userName: String
        @JvmName("userNameProperty") get() = getUserName()
        @JvmName("userNameProperty") set(value) = setUserName(value)
    var userIdCard: String
        @JvmName("userIdCardProperty") get() = getUserIdCard()
        @JvmName("userIdCardProperty") set(value) = setUserIdCard(value)
    /**
     * Nullable to match the delivery-library getter and setter it forwards to.
     */
    var deliveryBookLibraryId: String?
        @JvmName("deliveryBookLibraryIdProperty") get() = getDeliveryBookLibraryId()
        @JvmName("deliveryBookLibraryIdProperty") set(value) = setDeliveryBookLibraryId(value)
    var deliveryBookLibraryName: String?
        @JvmName("deliveryBookLibraryNameProperty") get() = getDeliveryBookLibraryName()
        @JvmName("deliveryBookLibraryNameProperty") set(value) = setDeliveryBookLibraryName(value)

    // Identity details a card application sends along; empty until stored.
    val identityNumber: String get() = ls.getString("identityNumber", "") ?: ""
    val ethnic: String get() = ls.getString("ethnic", "") ?: ""
    val dateOfBirth: String get() = ls.getString("dateOfBirth", "") ?: ""
    val gander: String get() = ls.getString("gander", "") ?: ""

}
