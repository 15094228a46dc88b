/*
 * Wraps files as multipart form parts for upload; the list form calls the single-file form once
 * per file, keeping list order.
 */
package com.rallemex.sharebooks.util

import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 文件上传的表单块
 */
object FileToPart {

    fun getBodyByFile(name: String, file: File): MultipartBody.Part {
        // Every file is sent as multipart/form-data whatever its real type, and the part's file
        // name is the file's own name.
        val body = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        return MultipartBody.Part.createFormData(name, file.name, body)
    }

    /** One part per file, all under the same form name. */
    fun getBodyByFile(name: String, files: List<File>): Array<MultipartBody.Part> {
        return Array(files.size) { getBodyByFile(name, files[it]) }
    }
}
