/*
 * Extends CommonData with a nullable PayNotTakeContentBean as its content.
 */
package com.rallemex.usharegobook.domain

/**
 * 功能：整形    待取货回显
 */

class PayNotTakeBean :CommonData(){
    var content : PayNotTakeContentBean? = null
}
