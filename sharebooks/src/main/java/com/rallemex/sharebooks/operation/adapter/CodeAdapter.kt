/*
 * Declares a quick adapter whose items are single characters, bound to the adapter_code row
 * layout.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CodeAdapter : BaseQuickAdapter<Char, BaseViewHolder>(R.layout.adapter_code) {

    override fun convert(helper: BaseViewHolder?, item: Char?) {
        TODO("not implemented")
    }

}
