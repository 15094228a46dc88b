/*
 * Holds one message's fields, all kept as nullable strings, including the is_look flag and
 * add_time.
 */
package com.rallemex.sharebooks.bean

class MessageBean {

    var id: String? = null
    var type: String? = null
    var is_look: String? = null
    var title: String? = null
    var intro: String? = null
    var img: String? = null
    var add_time: String? = null

    var other_guid: String? = null
}
