/*
 * Extends CommonData with a nullable RecordApplyCardEntity in content, null until assigned.
 */
package com.rallemex.usharegobook.domain

class RecordApplyCardDetails : CommonData() {
    var content: RecordApplyCardEntity? = null
}
