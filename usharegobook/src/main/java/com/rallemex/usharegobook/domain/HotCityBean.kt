/*
 * Extends CommonData with a nullable list of city names, null until assigned.
 */
package com.rallemex.usharegobook.domain

class HotCityBean : CommonData() {
    /**
     * content : ["北京","上海","深圳","杭州","南京","成都","广州","深圳","苏州"]
     */

    var content: List<String>? = null
}
