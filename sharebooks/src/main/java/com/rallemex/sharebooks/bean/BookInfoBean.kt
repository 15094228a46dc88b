package com.rallemex.sharebooks.bean

import java.io.Serializable

/**
 * Open so the lock response can reuse these book fields; Serializable, which subclasses inherit.
 */
open class BookInfoBean : CheckTag(), Serializable {
    /**
     * ISBN : 9787511363118
     * add_time : 2017-12-06 00:00:00
     * author : 赵海星 著
     * barcode : ISBN 978-7-5113-6311-8 CNY58.00
     * book_name : 中华人民共和国非物质文化遗产保护法
     * type_id : 16
     * dis_price : 13.5
     * guid : 18379a597cd347f7ad4e6c9ea7c988c2
     * id : 257
     * img : http://mmbiz.qpic.cn/mmbiz_jpg/xfs2JLF4CdeOqe5vNN2qiaMaVCLsUKTWUMoWMaea4omARRiaf0WTcLw3yA2kg8f9TBCgMyPNBd6nQwt0EjetKyYeg/0?wx_fmt=jpeg
     * intro :
     * is_collect : false
     * pre_time : 2018年-02月前可以到达
     * press : 中国华侨出版社
     * price : 58.00
     * thumb_img : http://mmbiz.qpic.cn/mmbiz_jpg/xfs2JLF4CdeOqe5vNN2qiaMaVCLsUKTWUMoWMaea4omARRiaf0WTcLw3yA2kg8f9TBCgMyPNBd6nQwt0EjetKyYeg/0?wx_fmt=jpeg
     * book_guid : 18379a597cd347f7ad4e6c9ea7c988c2
     * type_name : 英文原版
     */

    var ISBN: String? = null
    /** Callers read ISBN as isbn (the name its Java getter getISBN() gave). */
    var isbn: String?
        get() = ISBN
        set(value) { ISBN = value }
    var add_time: String? = null
    var author: String? = null
    var barcode: String? = null
    var book_name: String? = null
    var type_id: String? = null
    /**
     * Prices arrive as decimal strings such as "58.00" and "13.5"; parse them before any
     * arithmetic or comparison.
     */
    var dis_price: String? = null
    var guid: String? = null
    var id: String? = null
    /**
     * img may be a full URL or a server-relative path such as "/Uploads/book/..." (the lock
     * response sample uses the latter).
     */
    var img: String? = null
    var intro: String? = null
    var is_collect: Boolean = false
    var pre_time: String? = null
    var press: String? = null
    var price: String? = null
    var thumb_img: String? = null
    /**
     * In the sample, guid and book_guid carry the same value.
     */
    var book_guid: String? = null
    var type_name: String? = null
}
