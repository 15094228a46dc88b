/*
 * Wraps one book under CommonData's code and msg.
 */
package com.rallemex.sharebooks.bean

class DriftBookInfoByCodeBean : CommonData() {
    

    var content: BookInfoBean? = null

    /**
     * The superclass is fully qualified because this nested class has the same simple name,
     * BookInfoBean.
     */
    class BookInfoBean : com.rallemex.sharebooks.bean.BookInfoBean() {
  
        var ban_code: String? = null
        var drift_log_id: String? = null
    }
}
