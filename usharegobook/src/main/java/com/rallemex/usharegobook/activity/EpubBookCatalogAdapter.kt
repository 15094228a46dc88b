/*
 * Each catalog row shows the chapter name, with "  -" in front unless chapter_paly_order is 1.
 */
package com.rallemex.usharegobook.activity

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.ChapterInfo
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EpubBookCatalogAdapter: BaseQuickAdapter<ChapterInfo,BaseViewHolder>(R.layout.adpater_epub_catalog) {
    override fun convert(holder: BaseViewHolder, item: ChapterInfo) {
        // For example, order 1 "Intro" shows "Intro", and order 2 "Part" shows "  -Part".
        holder.setText(R.id.text_view,(if(item.chapter_paly_order==1)"" else "  -")
                + item.chapter_name.ifNullBack()
        )
    }
}
