/*
 * Extends CommonData with a nullable RecordApplyCardInfo in content, null until assigned.
 */
package com.rallemex.usharegobook.domain

class RecordApplyCardBean : CommonData(){
    var content:RecordApplyCardInfo? = null
}
