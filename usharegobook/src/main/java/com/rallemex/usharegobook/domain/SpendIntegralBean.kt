/*
 * Extends CommonData with a nullable SpendIntegralContent that stays null until assigned.
 */
package com.rallemex.usharegobook.domain

class SpendIntegralBean : CommonData() {
    var content: SpendIntegralContent? = null
}
