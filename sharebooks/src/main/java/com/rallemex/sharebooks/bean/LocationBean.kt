/*
 * Plain holder for district, city, address text and coordinates, all kept as nullable strings.
 */
package com.rallemex.sharebooks.bean

class LocationBean {
    var district: String? = null
    var city: String? = null
    var address: String? = null
    var describe_address: String? = null
    var lat: String? = null
    var lon: String? = null
}
