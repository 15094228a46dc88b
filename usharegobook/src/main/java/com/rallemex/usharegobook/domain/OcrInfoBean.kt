/*
 * Extends CommonData with a nullable content holding one OcrInfoEntity.
 */
package com.rallemex.usharegobook.domain

class OcrInfoBean : CommonData(){
     var content: OcrInfoEntity? = null
}
