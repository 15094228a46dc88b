/*
 * Asks, on Android O and later, for permission to install packages from unknown sources and
 * reports the outcome through the static sListener callback in the companion object. onCreate
 * makes the runtime request. A grant goes straight to permissionSuccess. A refusal shows a dialog
 * that either opens the system settings screen for this package or reports permissionFail.
 * Returning from settings lands in onActivityResult, which reports either way before finishing.
 * Callers must set sListener before starting the activity, because onDestroy clears it.
 */
package com.rallemex.usharegobook.down

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.util.RxToast

/**
 * android O 申请安装未知来源应用权限
 */
class AndroidOPermissionActivity : Activity() {

    /**
     * Held so the dialog's button handlers can dismiss the dialog they belong to.
     */
    private var mAlertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Below O there is nothing to request, so the activity closes without calling the listener
        // at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.REQUEST_INSTALL_PACKAGES),
                INSTALL_PACKAGES_REQUESTCODE
            )
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE) {
            // Only the first result is checked because exactly one permission was requested. An
            // empty array, as on a cancelled request, counts as a refusal and shows the dialog.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                when {
                    sListener != null -> {
                        sListener?.permissionSuccess()
                        finish()
                    }
                }
            } else {
                showDialog()
            }
        }
    }

    private fun showDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("申请权限")
        alertDialogBuilder.setIcon(R.mipmap.app_icon)
        alertDialogBuilder.setMessage("为了正常升级阅享易栈APP，请点击设置按钮，允许安装未知来源应用，本功能只限用于阅享易栈APP版本升级")
        alertDialogBuilder.setPositiveButton("设置",
            DialogInterface.OnClickListener { dialogInterface, i ->
                startInstallPermissionSettingActivity()
                mAlertDialog?.dismiss()
            })
        alertDialogBuilder.setNegativeButton("取消",
            DialogInterface.OnClickListener { dialogInterface, i ->
                when {
                    sListener != null -> {
                        sListener?.permissionFail()
                    }
                }
                mAlertDialog?.dismiss()
                finish()
            })
        mAlertDialog = alertDialogBuilder.create()
        mAlertDialog?.show()
    }

    //跳转到对应的权限管理页面进行授权
    private fun startInstallPermissionSettingActivity() {
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName"))
        // Reuses the same request code so onActivityResult can recognise the return from the
        // settings screen.
        startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE) {
            // The settings screen's result code is ignored. The real permission state is read from
            // PackageManager instead, and the version check guards canRequestPackageInstalls,
            // which exists only from O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.canRequestPackageInstalls()) {
                RxToast.success(this, "success")
                sListener?.permissionSuccess()
            } else {
                RxToast.success(this, "fails")
                sListener?.permissionFail()
            }
        }
        // Finishes for any request code, so the activity never outlives the settings round trip.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the static listener drops the reference to the caller's callback once this
        // activity is gone.
        sListener = null
    }

    companion object {
        const val INSTALL_PACKAGES_REQUESTCODE = 1
        var sListener: DownLoadApk.AndroidOInstallPermissionListener? = null
    }
}
