/*
 * Downloads the update APK through the system DownloadManager and opens the package installer when
 * that download finishes. onStartCommand rejects a blank url, enqueues the request, keeps its id
 * in downloadId and registers one completion receiver. The receiver ignores broadcasts for other
 * downloads. For its own download it installs or reports failure, then stops the service, and
 * onDestroy unregisters the receiver.
 */
package com.rallemex.sharebooks.service

import android.app.DownloadManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.IBinder
import com.rallemex.sharebooks.util.ToastUtils

/**
 * 下载新版本安装包（系统下载器），下载完成后打开安装界面。
 * Extras: "url" the APK address, "mVersionName" the new version name.
 */
class DownLoadService : Service() {

    private var receiver: BroadcastReceiver? = null
    /**
     * -1 means nothing is enqueued yet. Each start overwrites it, so only the newest enqueued
     * download triggers the installer.
     */
    private var downloadId = -1L

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra("url") ?: ""
        val mVersionName = intent?.getStringExtra("mVersionName") ?: ""
        // A missing or blank url stops the service before anything is enqueued.
        if (url.isBlank()) {
            ToastUtils.showShort("更新包地址出错")
            stopSelf()
            return START_NOT_STICKY
        }
        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(url))
                .setTitle("阅享易栈V$mVersionName")
                .setDescription("阅享易栈")
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The file name carries the version, so version "2.1" is saved as sharebooks2.1.apk in the
        // app's external files directory.
        request.setDestinationInExternalFilesDir(this, null, "sharebooks$mVersionName.apk")
        downloadId = manager.enqueue(request)

        // The receiver is registered at most once per service instance. It reads downloadId when a
        // broadcast arrives, so it follows the latest request.
        if (receiver == null) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
                    // A failed download yields no file uri: nothing is installed.
                    val uri = manager.getUriForDownloadedFile(downloadId)
                    if (uri != null) {
                        startActivity(Intent(Intent.ACTION_VIEW)
                                .setDataAndType(uri, "application/vnd.android.package-archive")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
                    } else {
                        ToastUtils.showShort("下载失败")
                    }
                    // The service stops after its own download completes, whether or not a file
                    // was found.
                    stopSelf()
                }
            }
            registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
        // If the system kills the service, it is not restarted.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        receiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
