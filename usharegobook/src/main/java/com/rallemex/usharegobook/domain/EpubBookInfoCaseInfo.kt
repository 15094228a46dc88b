/*
 * Holds one nullable case_guid string, referenced from EpubBookInfoContent.case_info.
 */
package com.rallemex.usharegobook.domain

data class EpubBookInfoCaseInfo(
    var case_guid: String?
)
