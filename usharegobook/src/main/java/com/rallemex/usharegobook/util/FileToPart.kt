/*
 * Wraps form fields and files as OkHttp multipart parts for upload; each multi-file overload maps
 * its entries through the single-file version.
 */
package com.rallemex.usharegobook.util

import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object FileToPart {

    fun getBodyByDate(name: String?, v: String?) : MultipartBody.Part {
        // Plain text form field whose field name is name and whose value is v.
        return MultipartBody.Part.createFormData(name, v)
    }

    /**
     * 上传
     */
    fun getBodyByFile(name: String?, file: File) : MultipartBody.Part {
        // Each file gets the same generic multipart media type, whatever its extension.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        return MultipartBody.Part.createFormData(name, file.name, requestFile)
    }

    /**
     * 上传
     */
    fun getBodyByFile(vararg files: Pair<String, File>) : Array<MultipartBody.Part> {
        // Output keeps the input order, one part per pair; empty input gives an empty array.
        return Array(files.size) { getBodyByFile(files[it].first, files[it].second) }
    }

    /**
     * 上传
     */
    fun  getBodyByFile(name: String?, files: ArrayList<File>) : Array<MultipartBody.Part> {
        // All parts go under the same field name.
        return Array(files.size) { getBodyByFile(name, files[it]) }
    }

    /**
     * 上传
     */
    fun  getBodyByFile(files: ArrayList<Pair<String, File>>) : Array<MultipartBody.Part> {
        return Array(files.size) { getBodyByFile(files[it].first, files[it].second) }
    }
}
