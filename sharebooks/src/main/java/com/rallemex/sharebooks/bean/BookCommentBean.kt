/*
 * Holds a list of comment records, each a flat set of nullable fields named after the keys in the
 * sample above, so a record can lack any of them without error.
 */
package com.rallemex.sharebooks.bean

class BookCommentBean : CommonData() {
    var content: List<ContentBean>? = null

    class ContentBean {
        /**
         * user_guid :
         * nickname :
         * head_img :
         * com_guid : f56520cf24af4458a60276ef2138cfe3
         * type : 1
         * comment : test200
         * reply_num : 0
         * like_num : 1
         * img :
         * thumb_img :
         * add_time : 11-11 20:11
         * id : 1094
         * other_user_guid :
         * other_nickname :
         * is_like : false
         */

        var user_guid: String? = null
        var nickname: String? = null
        var head_img: String? = null
        var com_guid: String? = null
        var book_guid: String? = null
        var type: String? = null
        var comment: String? = null
        /**
         * reply_num and like_num start at 0 and is_like at false, so a record missing them reads
         * as no replies, no likes and not liked instead of null.
         */
        var reply_num: Int = 0
        var like_num: Int = 0
        var img: String? = null
        var thumb_img: String? = null
        var add_time: String? = null
        var id: String? = null
        var other_user_guid: String? = null
        var other_nickname: String? = null
        var is_like: Boolean = false
    }
}
