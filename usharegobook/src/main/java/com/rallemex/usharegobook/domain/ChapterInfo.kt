/*
 * Describes a chapter whose children list nests further chapters, forming a tree.
 */
package com.rallemex.usharegobook.domain

data class ChapterInfo(
    var chapter_id: String?,
    var chapter_name: String?,
    var chapter_paly_order: Int?,
    var chapter_src: String?,
    var children: List<ChapterInfo>?,
    var id: Int?
)
