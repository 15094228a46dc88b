/*
 * Groups one home search result: its book list, case, location and other data, each nullable.
 */
package com.rallemex.usharegobook.domain

data class HomeSearchEntity(
    var book_info: List<HomeSearchBookInfo>?,
    var case_info: HomeSearchCaseInfo?,
    var location: HomeSearchLocation?,
    var other: HomeSearchOther?
)
