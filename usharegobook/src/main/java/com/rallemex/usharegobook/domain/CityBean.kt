/*
 * Wraps a list of city entries, with content null until assigned.
 */
package com.rallemex.usharegobook.domain

class CityBean() : CommonData() {
    var content: MutableList<CityEntity>? = null
}
