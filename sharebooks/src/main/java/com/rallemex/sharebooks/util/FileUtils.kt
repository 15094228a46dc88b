package com.rallemex.sharebooks.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

/**
 * 文件与目录操作
 */
object FileUtils {

    interface SaveResultCallback {
        fun onSavedSuccess(fileName: String)
        fun onSavedFailed()
    }

    /** The app's cache folder, on external storage when there is one. */
    @JvmStatic
    fun createRootPath(context: Context): String {
        return (context.externalCacheDir ?: context.cacheDir).path
    }

    /** Makes the folder and its parents when missing, and returns the same path. */
    @JvmStatic
    fun createDir(path: String): String {
        File(path).mkdirs()
        return path
    }

    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.isFile && file.delete()
    }

    /** Deletes the folder with everything in it. */
    @JvmStatic
    fun deleteDirectory(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return File(path).deleteRecursively()
    }

    /** Empties the folder but keeps it. */
    @JvmStatic
    fun deleteFilesInDir(path: String): Boolean {
        val children = File(path).listFiles() ?: return true
        return children.all { it.deleteRecursively() }
    }

    /** The folder of the book's .opf file relative to the unpacked book folder; "" in the root. */
    @JvmStatic
    fun getPathOPF(folder: String): String {
        val opf = findOPF(folder) ?: return ""
        return opf.parentFile.relativeTo(File(folder)).path
    }

    @JvmStatic
    fun checkOPFInRootDirectory(folder: String): Boolean {
        return findOPF(folder)?.parentFile == File(folder)
    }

    private fun findOPF(folder: String): File? {
        return File(folder).walk().firstOrNull { it.isFile && it.name.endsWith(".opf") }
    }

    /**
     * Writes the bitmap as a JPEG under Pictures/sharebooks on a worker thread and tells the
     * gallery about it. The callback runs on that worker thread.
     */
    @JvmStatic
    fun savePhoto(context: Context, bitmap: Bitmap, callback: SaveResultCallback) {
        Thread {
            try {
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sharebooks")
                dir.mkdirs()
                val file = File(dir, "${System.currentTimeMillis()}.jpg")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
                callback.onSavedSuccess(file.path)
            } catch (e: Exception) {
                callback.onSavedFailed()
            }
        }.start()
    }
}
