package com.rallemex.usharegobook.domain

/**
 * 书籍信息
 */
data class BookInfo(var ISBN: String?,
                    var author: String?,
                    var ban_code:String?,
                    var book_name: String?,
                    var borrow_time: String?,
                    var callno: String?,
                    var press: String?,
                    var price: String?,
                    var return_time: String?,
                    var type_id: String?,
                    var type_name: String?,
                    var pre_time:String?,
                    var intro: String?)
