package com.rallemex.sharebooks.bean

import com.rallemex.sharebooks.util.cityselector.indexbar.bean.BaseIndexPinyinBean

/**
 * A header grid (districts, hot cities) at the top of the city list: its own title and index letter.
 */
class CityHeaderBean(var cityList: List<String>, private val suspensionTitle: String, indexBarTag: String) : BaseIndexPinyinBean() {
    init {
        baseIndexTag = indexBarTag
    }

    override fun getTarget(): String? = null

    override fun isNeedToPinyin(): Boolean = false

    override fun getSuspensionTag(): String = suspensionTitle
}
