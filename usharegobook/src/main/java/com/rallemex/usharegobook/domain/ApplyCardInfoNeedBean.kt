/*
 * Wraps an ApplyCardInfoNeedEntity as content, on top of what CommonData holds. Content stays null
 * until it is assigned.
 */
package com.rallemex.usharegobook.domain

class ApplyCardInfoNeedBean : CommonData() {
    var content: ApplyCardInfoNeedEntity? = null
}
