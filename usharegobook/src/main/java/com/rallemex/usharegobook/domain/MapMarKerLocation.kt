/*
 * Marker location: address text fields plus latitude and longitude, all nullable.
 */
package com.rallemex.usharegobook.domain

data class MapMarKerLocation(
    var address: String?,
    var city: String?,
    var describe_address: String?,
    var district: String?,
    var lat: Double?,
    var lon: Double?
)
