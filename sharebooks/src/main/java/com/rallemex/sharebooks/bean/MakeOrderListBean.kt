/*
 * Response whose content is a mutable list of MakeBookInfoBean, so holders can change it in place.
 */
package com.rallemex.sharebooks.bean

class MakeOrderListBean : CommonData() {
    var content: MutableList<MakeBookInfoBean>? = null
}
