/*
 * Starts an update download through FileDownLoadManager and stores its id in default shared
 * preferences. Once it is called with the finished file's Uri, it installs that file through the
 * system package installer. On Android O and later, if the app may not install packages, it parks
 * a listener in a static field on AndroidOPermissionActivity and starts that activity, which
 * reports back through the listener. Otherwise it installs at once.
 */
package com.rallemex.usharegobook.down

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import com.rallemex.usharegobook.util.RxToast

object DownLoadApk {

    /**
     * 用系统下载器下载安装包，下载id存入 extra_download_id，下载完成由 DownLoadService 的广播接收
     */
    fun download(context: Context, url: String, title: String, appName: String) {
        val downloadId = FileDownLoadManager.getmInstance(context).startDownLoad(url, title, appName)
        // Storing the id under extra_download_id lets the completion receiver find this download.
        // A later download overwrites the earlier id.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong("extra_download_id", downloadId).apply()
    }

    /**
     * android O 安装未知来源应用需要权限，没有权限时先去 AndroidOPermissionActivity 申请
     */
    fun androidOInstallPermission(context: Context, downloadUri: Uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.packageManager.canRequestPackageInstalls()) {
            AndroidOPermissionActivity.sListener = object : AndroidOInstallPermissionListener {
                override fun permissionSuccess() {
                    installApk(context, downloadUri)
                }

                override fun permissionFail() {
                    RxToast.error(context, "授权失败，无法安装应用")
                }
            }
            context.startActivity(
                Intent(context, AndroidOPermissionActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } else {
            installApk(context, downloadUri)
        }
    }

    private fun installApk(context: Context, downloadUri: Uri) {
        // NEW_TASK is required because the context may be a service or application context, and
        // the read grant lets the installer open the Uri.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(downloadUri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    interface AndroidOInstallPermissionListener {
        fun permissionSuccess()
        fun permissionFail()
    }
}
