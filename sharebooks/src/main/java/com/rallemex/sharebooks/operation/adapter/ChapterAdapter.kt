/*
 * Lists EPUB chapters as rows whose names are indented by nesting level, and registers each row
 * for child-click callbacks.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.EpubBookInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChapterAdapter : BaseQuickAdapter<EpubBookInfoBean.ContentBean.ChapterInfoBean, BaseViewHolder>(R.layout.adapter_chapter_view) {

    override fun convert(helper: BaseViewHolder, item: EpubBookInfoBean.ContentBean.ChapterInfoBean?) {
        item?.let {
            // Indent the chapter name by its level
            var s = ""
            // Each level adds three spaces, so level 2 gives six leading spaces and level 0 gives
            // none. A missing chapter name shows a placeholder label.
            for (i in 0 until item.level) {
                s += "   "
            }
            helper.setText(R.id.value, s + (item.chapter_name ?: "未知名称"))
                    .addOnClickListener(R.id.item)
        }
    }
}
