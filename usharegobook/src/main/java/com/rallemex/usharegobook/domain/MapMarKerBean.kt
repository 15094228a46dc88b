/*
 * Map marker response: CommonData's fields plus a nullable list of marker entries.
 */
package com.rallemex.usharegobook.domain

class MapMarKerBean : CommonData() {
    var content: List<MapMarKerEntity>? = null
}
