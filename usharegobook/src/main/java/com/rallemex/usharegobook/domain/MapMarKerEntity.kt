/*
 * One map marker, grouping its case details, location and other data, each nullable.
 */
package com.rallemex.usharegobook.domain

data class MapMarKerEntity(
    var case_info: MapMarKerCaseInfo?,
    var location: MapMarKerLocation?,
    var other: MapMarKerOther?
)
