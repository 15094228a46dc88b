/*
 * Holds one delivery-application record's book details; every field is nullable and mutable, with
 * data-class equality and copy.
 */
package com.rallemex.usharegobook.domain

data class RecordApplyDeliveryBeanContent(
        var ISBN: String?,
        var add_time: String?,
        var author: String?,
        var barcode: String?,
        var book_name: String?,
        var guid: String?,
        var img: String?,
        var node: Int?,
        var lib_name: String?
)
