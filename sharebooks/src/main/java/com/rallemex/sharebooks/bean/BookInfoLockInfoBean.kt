/*
 * Extends the book record with cabinet and lock details, so one object carries the book fields and
 * where the book is kept.
 */
package com.rallemex.sharebooks.bean

class BookInfoLockInfoBean : BookInfoBean() {
    /**
     *
     * "ban_code": "",
     * "redeem_code": false,
     * "book_num": "6",
     * "case_name": "64-9",
     * "use_type": 1,
     * "stack_number": "TP391\/163",
     * "door_id": "4876"
     */

    var ban_code: String? = null
    var redeem_code: Boolean = false
    var book_num: String? = null
    var case_name: String? = null
    /**
     * use_type starts at 0 and case_type at 1 when these fields are never set.
     */
    var use_type = 0
    var stack_number: String? = null
    var door_id: String? = null
    var case_type=1
}
