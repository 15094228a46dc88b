/*
 * Models one tracked book. ContentBean extends BookInfoBean with drift fields and a list of
 * DriftLogBean entries, each of which may carry a list of CommitListBean comments. Every property
 * is mutable and starts as null, 0 or false.
 */
package com.rallemex.sharebooks.bean

class DriftIngTrackBean : CommonData() {

    var content: ContentBean? = null

    /**
     * No nested class here is named BookInfoBean, so the unqualified name resolves to the package
     * class.
     */
    class ContentBean : BookInfoBean() {

        var book_num: String? = null
        var ban_code: String? = null
        var drift_name: String? = null
        /**
         * state is Int? here, unlike the Int state in DriftBookInfoListByCodeBean, so readers must
         * handle null.
         */
        var state: Int? = null
        var isIs_commit: Boolean = false
        var drift_log: List<DriftLogBean>? = null

        class DriftLogBean {
  
            var convert_username: String? = null
  
            var source_username: String? = null
  
            var id: Int = 0
  
            var source_account: String? = null
  
            var convert_account: String? = null
  
            var source_head_img: String? = null
  
            /**
             * node is Int?, so an absent value stays null instead of 0.
             */
            var node: Int? = null
  
            var change_time: String? = null
  
            var convert_head_img: String? = null
  
            var create_time: String? = null
            var commit_list: List<CommitListBean>? = null

            class CommitListBean {

                var nickname: String? = null
                var head_img: String? = null
                var create_time: String? = null
                var comment: String? = null
            }
        }
    }
}
