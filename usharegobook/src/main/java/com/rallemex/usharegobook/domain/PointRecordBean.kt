/*
 * Extends CommonData with a nullable list of PointRecordEntity as content.
 */
package com.rallemex.usharegobook.domain

/**
 * 功能：积分记录
 */

class PointRecordBean : CommonData(){
    var content : List<PointRecordEntity>? = null
}
