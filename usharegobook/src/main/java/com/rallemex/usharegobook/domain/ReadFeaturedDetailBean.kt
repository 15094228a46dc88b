/*
 * Extends CommonData with one nullable ReadFeaturedEntity as its content.
 */
package com.rallemex.usharegobook.domain

/**
 * 功能：整形
 */

class ReadFeaturedDetailBean : CommonData(){
    var content : ReadFeaturedEntity? = null
}
