/*
 * Holds a described address, with latitude and longitude kept as strings.
 */
package com.rallemex.usharegobook.domain

data class TerminalLocation(
    var describe_address: String?,
    var lat: String?,
    var lon: String?
)
