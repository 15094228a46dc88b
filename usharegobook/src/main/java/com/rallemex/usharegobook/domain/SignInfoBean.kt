/*
 * Extends CommonData with one nullable SignContent that stays null until assigned.
 */
package com.rallemex.usharegobook.domain

class SignInfoBean : CommonData() {
    var content: SignContent? = null
}
