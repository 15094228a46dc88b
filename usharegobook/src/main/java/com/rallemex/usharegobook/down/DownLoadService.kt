/*
 * Runs an update download as a started service. It reads the url and version name from the Intent,
 * starts the download, and registers a receiver for the download-complete broadcast. The receiver
 * checks the stored download id's status, sends a successful file to the install flow, and stops
 * the service. The receiver is replaced on each start and unregistered in onDestroy.
 */
package com.rallemex.usharegobook.down

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.IBinder
import android.preference.PreferenceManager
import com.rallemex.usharegobook.util.FileUtils
import com.rallemex.usharegobook.util.RxToast

class DownLoadService : Service() {

    private var receiver: BroadcastReceiver? = null

    @SuppressLint("CheckResult")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing Intent or extra becomes empty text, so the blank check catches both cases.
        val url = intent?.getStringExtra("url")
            ?: ""
        val mVersionName = intent?.getStringExtra("mVersionName")
            ?: ""

        when {
            url.isBlank() -> {
                RxToast.error(this, "更新包地址出错")
                return Service.START_STICKY
            }
        }

        // Without a version extra, the installed version name is used in the title. mVersionName
        // "2.1" instead appends "V2.1" to the name.
        DownLoadApk.download(
            this.applicationContext, url,
            "阅享易栈" + if (mVersionName.isEmpty()) getVersionName() else "V$mVersionName", "阅享易栈"
        )

        // Unregistering the earlier receiver keeps a repeated start from leaving two receivers
        // acting on one download.
        receiver?.let { unregisterReceiver(it) }
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                // -1 means no id was stored, and the service then stops without checking anything.
                val downId = sharedPrefs.getLong("extra_download_id", -1)
                if (downId != -1L) {
                    val fileDownLoadManager = FileDownLoadManager.getmInstance(context)
                    when (fileDownLoadManager.getDownloadStatus(downId)) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            val downloadUri = fileDownLoadManager.getDownloadUri(downId)
                            when {
                                downloadUri != null -> DownLoadApk.androidOInstallPermission(
                                    context,
                                    downloadUri
                                )
                            }
                        }
                        DownloadManager.STATUS_FAILED -> {

                        }
                        else -> {
                            // Any status other than success or failure, such as running or paused,
                            // has its partial file deleted.
                            val downloadPath = fileDownLoadManager.getDownloadPath(downId)
                            FileUtils.deleteFile(downloadPath)
                        }
                    }
                }
                // The service stops after the first completion broadcast, whatever its outcome.
                stopSelf()
            }
        }

        registerReceiver(receiver!!, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        return Service.START_STICKY
    }

    private fun getVersionName(): String {
        // This text is returned when the package lookup fails.
        var versionName = "获取错误"
        try {
            versionName = "V" + packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return versionName
    }

    override fun onDestroy() {
        receiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }


    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
