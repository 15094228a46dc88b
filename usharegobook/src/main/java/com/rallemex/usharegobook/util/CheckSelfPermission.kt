/*
 * Checks Android runtime permissions and decides how to proceed. If every permission is already
 * granted, it calls the caller's launcher directly. If any is missing, it shows a dialog that
 * lists the permission names, but only while UserHelper's flag is true; declining the dialog sets
 * that flag false. The single-permission and multi-permission paths share that stored flag.
 * Extension wrappers forward to them, and two map helpers evaluate the launcher's result map.
 */
package com.rallemex.usharegobook.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.shareprefence.UserHelper
import com.rallemex.usharegobook.view.CheckPermissionDialog

/**
 * The suppression covers the casts of the vararg parameter to Array<String>, which the launcher
 * requires.
 */
@Suppress("UNCHECKED_CAST")
fun checkPermissions(context: Context?, launcher: ActivityResultLauncher<Array<String>>, vararg permissions: String) {
    if (context == null) return
    // This stays true only if every requested permission is already granted, so an empty list
    // counts as granted.
    var isHavePermission = true
    permissions.forEach {
        val have = ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        if (!have) isHavePermission = false
    }
    val userHelper = UserHelper()
    if (isHavePermission) {
        // Launching even when everything is already granted means the caller's result callback
        // runs in both cases.
        launcher.launch(permissions as Array<String>)
    } else if (userHelper.isCheckSelfPermission())
        CheckPermissionDialog(
            context,
            "当前场景需要以下一个或者多个权限:\n" + getStringByPermission(permissions as Array<String>) + "是否允许申请权限？"
        ) {
            if (it) {
                launcher.launch(permissions as Array<String>)
            } else if (!it) {
                // This records the refusal so the dialog branch can be skipped on later calls of
                // either function.
                userHelper.setCheckSelfPermission(false);
            }
        }.show()
    else {
        // This is reached when a permission is missing and the stored flag is false, so no request
        // is made and only a toast appears.
        RxToast.warning(context, context.getString(R.string.please_open_permission))
    }
}

/**
 * This mirrors checkPermissions for a single permission and uses the same UserHelper flag, so a
 * refusal in either function turns off the dialog for both.
 */
fun checkPermission(context: Context?, launcher: ActivityResultLauncher<String>, permission: String) {
    if (context == null) return
    val have = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    val userHelper = UserHelper()
    if (have) {
        launcher.launch(permission)
    } else if (userHelper.isCheckSelfPermission())
        CheckPermissionDialog(
            context,
            "当前场景需要:\n      " + getPermissionName(permission) + "\n是否允许申请权限？"
        ) {
            if (it) {
                launcher.launch(permission)
            } else if (!it) {
                userHelper.setCheckSelfPermission(false);
            }
        }.show()
    else {
        RxToast.warning(context, context.getString(R.string.please_open_permission))
    }
}

/**
 * Without a distinct JVM name, this extension would compile to the same static signature as the
 * top-level checkPermissions above.
 */
@JvmName("checkPermissionsOf")
fun Context?.checkPermissions(launcher: ActivityResultLauncher<Array<String>>, vararg permissions: String) =
    checkPermissions(this, launcher, *permissions)

@JvmName("checkPermissionOf")
fun Context?.checkPermission(launcher: ActivityResultLauncher<String>, permission: String) =
    checkPermission(this, launcher, permission)

/**
 * The JVM names keep these top-level functions from clashing with the same-named Map extensions
 * below.
 */
@JvmName("checkPermissionsAllPassedOf")
fun checkPermissionsAllPassed(map: Map<String, Boolean>): Boolean = map.checkPermissionsAllPassed()

@JvmName("checkPermissionsLeastOnePassedOf")
fun checkPermissionsLeastOnePassed(map: Map<String, Boolean>): Boolean = map.checkPermissionsLeastOnePassed()

/**
 * 判断多个权限是否被授予了权限
 */
fun Map<String, Boolean>.checkPermissionsAllPassed(): Boolean {
    // This is true for an empty map, and any false value fails it.
    return this.filter { it.value == true }.mapNotNull { it.key }.size == this.size
}

/**
 * 判断多个权限是否有一个权限被授予了权限
 */
fun Map<String, Boolean>.checkPermissionsLeastOnePassed(): Boolean {
    // This is false for an empty map.
    return this.filter { it.value == true }.mapNotNull { it.key }.isNotEmpty()
}
/**
 * Each entry is indented, numbered from 1 and ends with a newline, so a camera and call-phone
 * request produce two numbered lines in the dialog.
 */
private fun  getStringByPermission(ss: Array<String>): String {
    var s = ""
    ss.forEachIndexed { index, it ->
            s += "      ${index + 1}." + getPermissionName(it) + "\n"
    }
    return s
}
/**
 * A permission not listed here gets an empty name, which leaves a blank entry in the dialog text.
 */
private fun getPermissionName(permission: String): String = when (permission) {
    Manifest.permission.CAMERA -> "使用摄像头权限"
    Manifest.permission.ACCESS_FINE_LOCATION -> "访问精确位置权限"
    Manifest.permission.ACCESS_COARSE_LOCATION -> "访问粗略位置权限"
    Manifest.permission.READ_EXTERNAL_STORAGE -> "读取储存卡权限"
    Manifest.permission.WRITE_EXTERNAL_STORAGE -> "写入存储卡权限"
    Manifest.permission.CALL_PHONE -> "拨打电话权限"
    else -> ""
}
