package com.rallemex.sharebooks.bean

import com.rallemex.sharebooks.util.cityselector.indexbar.bean.BaseIndexPinyinBean

/**
 * One city in the index list; its name is the text turned into pinyin for the index.
 */
class CityBean : BaseIndexPinyinBean() {
    var city: String? = null

    override fun getTarget(): String? = city
}
