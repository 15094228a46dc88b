/*
 * Holds a terminal's case details. is_show_tourist_handbook defaults to false, so it can be left
 * out when constructing.
 */
package com.rallemex.usharegobook.domain

data class TerminalCaseInfo(
    var case_type:Int?,
    var guid:String?,
    var name:String?,
    var is_show_tourist_handbook:Boolean = false,
    var lib_name:String?,
    var drift_name:String?,
    var screen_version:String?,
        var tourist_handbook:List<TouristHandbook>?,
        var tourist_handbook_error_msg: String?
)
