/*
 * Holds one message record whose fields are all nullable and mutable, so a record can be built
 * with any of them missing.
 */
package com.rallemex.usharegobook.domain

data class MessageEntity(

        var add_time: String?,
        var id: Int?,
        var img: String?,
        var intro: String?,
        var is_look: String?,
        var other_guid: String?,
        var title: String?,
        var type: String?
)
