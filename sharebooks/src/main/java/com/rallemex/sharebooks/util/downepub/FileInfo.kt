/*
 * A Serializable record for one download: its source link, local path, size, position reached and
 * status code. It also holds the cover, title, author and ebook id in private fields, which are
 * read and written together only through epubBookInfoBean.
 */
package com.rallemex.sharebooks.util.downepub

import android.support.annotation.IntRange

import java.io.Serializable

/**
 * 文件信息
 */
class FileInfo : Serializable{

    /**
     * id
     */
    var id: String? = null

    var downloadUrl: String? = null//下载链接
    /**
     * 文件存入本地路径
     */
    var filePath: String? = null


    /**
     * 文件大小
     */
    var size: Long = 0

    /**
     * 文件下载位置
     */
    var downloadLocation: Long = 0

    /**
     * 下载状态
     */
    @IntRange(from = 42, to = 47)
    var downloadStatus = 45

    //ebook book信息

    /**
     * 书封
     */
    private var cover: String? = null
    /**
     * 书名
     */
    private var name: String? = null

    /**
     * 作者
     */
    private var author: String? = null

    /**
     * The book's own id, kept apart from the download id above.
     */
    private var ebookid: String? = null

    /**
     * Each get builds a new EpubBookInfoBean from the four private fields, so reassigning fields
     * on the returned bean changes nothing here until it is passed back through set.
     */
    var epubBookInfoBean: EpubBookInfoBean
        get() = EpubBookInfoBean(ebookid, cover, name, author)
        set(epubBookInfoBean) {
            cover = epubBookInfoBean.cover
            name = epubBookInfoBean.name
            author = epubBookInfoBean.author
            // The bean's id is stored in ebookid, not in the download id.
            ebookid = epubBookInfoBean.id
        }

    override fun toString(): String {
        // The status is printed through DebugUtils.getStatusDesc, and the book fields are left
        // out.
        return "FileInfo{" +
                "id='" + id + '\''.toString() +
                ", downloadUrl='" + downloadUrl + '\''.toString() +
                ", filePath='" + filePath + '\''.toString() +
                ", size=" + size +
                ", downloadLocation=" + downloadLocation +
                ", downloadStatus=" + DebugUtils.getStatusDesc(downloadStatus) +
                '}'.toString()
    }
}
