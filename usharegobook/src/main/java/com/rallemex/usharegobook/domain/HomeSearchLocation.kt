/*
 * Holds a search result's address parts; lat and lon are kept as strings, not numbers.
 */
package com.rallemex.usharegobook.domain

data class HomeSearchLocation(
    var address: String?,
    var city: String?,
    var describe_address: String?,
    var district: String?,
    var lat: String?,
    var lon: String?
)
