/*
 * Adds nullable order_id, case_num_guid and book_name to the inherited TerminalOpenBeforeContent
 * fields.
 */
package com.rallemex.usharegobook.domain

/**
 * 功能：内容
 */

class PayNotTakeContentBean :TerminalOpenBeforeContent(){
    var order_id :String? = null            //订单id
    var case_num_guid :String? = null
    var book_name :String? = null           //书名
}
