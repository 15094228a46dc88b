/*
 * Wraps a nullable RecordByDriftContent page as a type extending CommonData.
 */
package com.rallemex.usharegobook.domain

data class RecordByDriftBean(
        var content: RecordByDriftContent?
) : CommonData()
