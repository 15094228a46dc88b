/*
 * Wraps the system DownloadManager in a lazily created, process-wide instance. It queues a file
 * download and later looks up that download's local location, content Uri and status by the id
 * that enqueue returned. startDownLoad must run first to obtain that id. Each query method opens a
 * cursor filtered by the id and closes it before returning.
 */
package com.rallemex.usharegobook.down

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment

class FileDownLoadManager private constructor(context: Context) {

    private val mContext: Context
    val downloadManager: DownloadManager

    companion object {
        private var mInstance: FileDownLoadManager? = null
        /**
         * The first call's context builds the instance; later calls return that same instance
         * whatever context they pass.
         */
        fun getmInstance(context: Context): FileDownLoadManager {
            if (mInstance == null) {
                mInstance = FileDownLoadManager(context)
            }
            return mInstance!!
        }
    }

    init {
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Only the application context is kept, so the long-lived singleton does not hold an
        // activity alive.
        mContext = context.applicationContext
    }

    fun startDownLoad(downUri: String?, title: String?, appName: String): Long {
        val request = DownloadManager.Request(Uri.parse(downUri))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Every download is written to the same file name in the public Downloads directory.
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            "update.apk"
        )
        request.setTitle(title)
        //调用系统的下载队列
        return this.downloadManager.enqueue(request)
    }

    fun getDownloadPath(downloadId: Long): String? {
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor: Cursor? = downloadManager.query(query)
        cursor?.let {
            try {
                if (it.moveToFirst()) {
                    // Returns the local URI string of the single matching row. The method yields
                    // null when the cursor is null or the id matches no row.
                    return it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                }
            } finally {
                it.close()
            }
        }
        return null
    }

    fun getDownloadUri(downloadId: Long): Uri {
        return downloadManager.getUriForDownloadedFile(downloadId)
    }

    fun getDownloadStatus(downloadId: Long): Int {
        val query =
            DownloadManager.Query().setFilterById(downloadId)
        val cursor: Cursor? = downloadManager.query(query)
        cursor?.let {
            try {
                if (it.moveToFirst()) {
                    return it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                }
            } finally {
                it.close()
            }
        }
        // -1 is not one of DownloadManager's STATUS_ constants, so callers can tell a missing or
        // unknown id apart from a real status.
        return -1
    }
}
