/*
 * Holds one e-book's name, guid and image string, each null until assigned.
 */
package com.rallemex.sharebooks.bean

/**
电子书
 * */
class EbooksBean {

    var ebook_name:String? = null
    var ebook_guid:String? = null
    var img:String? = null
}
