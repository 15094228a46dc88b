/*
 * A response whose content holds four Int counters, each defaulting to 0, and a data list of
 * DataBean entries. Each DataBean has the same four string fields as DriftIngTrackBean's
 * CommitListBean.
 */
package com.rallemex.sharebooks.bean

class DriftingTrackCommentBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {
  
        var total: Int = 0
  
        var per_page: Int = 0
  
        var current_page: Int = 0
  
        var last_page: Int = 0
        var data: List<DataBean>? = null

        class DataBean {

            var nickname: String? = null
            var head_img: String? = null
            var create_time: String? = null
            var comment: String? = null
        }
    }
}
