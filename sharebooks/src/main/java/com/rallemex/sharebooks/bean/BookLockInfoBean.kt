/*
 * Models a response whose content nests cabinet, book, user, library and extra details as separate
 * nullable objects, so any one part can be missing on its own.
 */
package com.rallemex.sharebooks.bean

class BookLockInfoBean : CommonData() {

    /**
     * msg :
     * content : {"case_info":{"alert_msg":"",ce":"66","case_id":"3","action":{ty"20170920100006","board_state":1,"case_num":"1","is_have_door":false}}}
     * success : true
     * state_info :
     * status :
     * "other": {
     * "is_make": 0,
     * "make_guid": ""
     * }
     */

    var content: ContentBean? = null

    /**
     * Each nested field stays null when nothing sets it, so callers check case_info, book_info,
     * user_info, other and lib_info before reading them.
     */
    class ContentBean {
        /**
         * case_info : {"alert_msg":"","description":"2300","location":"14楼1号柜","qr_code":"{\"case_ce\":\"66\",\"case_id\":\"\",\"action\":{ty\":2240030}}","ver_uuid":"20170920100006","board_state":1,"case_num":"1","is_have_door":false}
         * book_info : {"ISBN":"9787543558122","add_time":"2017-09-13 11:40:18","author":"陈昱志 著","barcode":"ISBN 978-7-5435-5812-2 CNY49.80","book_name":"读懂改变世界的奇点思维","type_id":"16","dis_price":"35.87","guid":"f189c792440840688e353cf65228b8a9","id":"58","img":"/Uploads/book/20170917/59bddbc7645cd.jpeg","intro":"","is_collect":false,"pre_time":"2017年-09月前可以到达","press":"未来出版社","price":"49.80","thumb_img":"/Uploads/book/20170917/thumb_59bddbc7645cd.jpeg"}
         * user_info : {"can_limit_num":2,"score":"0"}
         * "other": {
         * "is_make": 0,
         * "make_guid": ""
         * }
         */

        var case_info: CaseInfoBean? = null
        /**
         * book_info is a BookInfoLockInfoBean, so the book's own fields arrive together with its
         * lock fields such as case_name and door_id.
         */
        var book_info: BookInfoLockInfoBean? = null
        var user_info: UserInfoBean? = null
        var other: OtherBean? = null
        var lib_info: LibInfoBean? = null

        /**
         * is_make is a nullable Int, so an unset value reads as null rather than 0.
         */
        class OtherBean {
            /**
             * is_make : 0
             * make_guid :
             */

            var is_make: Int? = null
            var make_guid: String? = null
        }

        class UserInfoBean {
            /**
             * can_limit_num : 2
             * score : 0
             */

            var can_limit_num: String? = null
            var score: String? = null
        }

        class LibInfoBean {
            var lib_name: String? = null
        }
    }
}
