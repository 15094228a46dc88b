/*
 * Extends CommonData with a nullable list of LibraryEntity items.
 */
package com.rallemex.usharegobook.domain

class LibraryListBean : CommonData() {
    /**
     * content : [{"lib_area":"北京市","lib_city":"东城区","lib_city_id":11,"lib_class_id":"图书类型id,多数据使用','分隔","lib_class_rule":"图书类型:文化课本,养生保健类","lib_cover":"封面链接","lib_id":54,"lib_introduction":"这是小北图书馆的介绍","lib_manager":"管理员1","lib_name":"小北图书馆","lib_remark":"全场五折","lib_state":0,"lib_time":1563960514000,"lib_view_id":13,"lib_view_rule":"东城区清华大学","location":"精确的地址供高德地图标识","longlat":"116,37"}]
     */

    var content: List<LibraryEntity>? = null
}
