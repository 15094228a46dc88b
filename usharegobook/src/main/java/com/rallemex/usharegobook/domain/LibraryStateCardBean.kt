/*
 * Extends CommonData with one nullable LibraryStateCardContent object.
 */
package com.rallemex.usharegobook.domain

class LibraryStateCardBean : CommonData() {
    /**
     * content : {"lib_city_name":"","lib_class_rule":"虚词链表命令","lib_id":"22","lib_location":"北京市中心","lib_name":"的我去我队我能","lib_state":1,"lib_view_id":"1","lib_view_rule":"北京市"}
     */

    var content: LibraryStateCardContent? = null
}
