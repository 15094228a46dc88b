/*
 * Maps the home map search response into a nullable list of entries, each typed for a multi-item
 * list by getItemType.
 */
package com.rallemex.sharebooks.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * @Desc 首页地图搜索
 */
class MapHomeSearchBean : CommonData() {


    var content: List<ContentBean>? = null

    class ContentBean : MultiItemEntity {

        var book_info: List<BookInfoLockInfoBean>? = null
        var case_info: CaseInfoBean? = null

        var location: LocationBean? = null

        //是否已经选中
        var isMord = false


        var other: OtherBean? = null

        // 单本书籍条目为 1，其余为 0
        override fun getItemType(): Int {
            return if (book_inf == null) 0 else 1
        }

        /**
         * Only this single book decides the item type; a filled book_info list with a null
         * book_inf still gives type 0.
         */
        var  book_inf: BookInfoLockInfoBean?=null



        class OtherBean {//书柜显示 距离

            var distance: String? = null;
            var symbol: String? = null;
            var type: Int = 0;
        }



    }
}
