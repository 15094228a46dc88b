/*
 * Extends CommonData with one nullable RealSceneContent, left null until something sets it.
 */
package com.rallemex.usharegobook.domain

// 现场导航
class RealSceneBean : CommonData(){
    var content:RealSceneContent? = null
}
