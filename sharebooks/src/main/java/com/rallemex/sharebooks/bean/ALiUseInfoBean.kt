/*
 * Response bean whose nullable content holds username and id_card strings.
 */
package com.rallemex.sharebooks.bean

class ALiUseInfoBean : CommonData(){
    var content: ContentBean? = null

    class ContentBean {

        var username: String? = null
        var id_card: String? = null
    }
}
