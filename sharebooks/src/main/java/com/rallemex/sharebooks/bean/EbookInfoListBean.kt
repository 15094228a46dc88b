/*
 * A response whose content is a nullable list of EbookInfoBean records.
 */
package com.rallemex.sharebooks.bean

class EbookInfoListBean : CommonData() {
  

    var content: List<EbookInfoBean>? = null
}
