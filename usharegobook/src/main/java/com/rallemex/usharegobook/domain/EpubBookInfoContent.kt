/*
 * Groups case info, chapter list and ebook info; any may be null.
 */
package com.rallemex.usharegobook.domain

data class EpubBookInfoContent(
    var case_info: EpubBookInfoCaseInfo?,
    var chapter_Info: List<ChapterInfo>?,
    var ebook_info: EbookInfo?
    )
