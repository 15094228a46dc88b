/*
 * Holds one featured reading item; only click_num has a default, 0, so callers may omit it.
 */
package com.rallemex.usharegobook.domain

data class ReadFeaturedEntity(
        var add_time: String?,
        var click_num: Int = 0,
        var content: String?,
        var img: String?,
        var news_guid: String?,
        var news_title: String?,
        var type_name: String?
)
