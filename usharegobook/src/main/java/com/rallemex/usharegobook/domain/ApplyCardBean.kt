/*
 * Response extending CommonData whose content holds one ApplyCardEntity.
 */
package com.rallemex.usharegobook.domain

class ApplyCardBean : CommonData() {

    var content: ApplyCardEntity? = null

}
