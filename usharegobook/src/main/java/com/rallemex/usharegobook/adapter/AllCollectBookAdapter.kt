/*
 * Binds collected-book category rows: a cover from the first book's thumbnail, the category name,
 * a book total that shows 0 when absent, and a checkbox icon visible only in edit mode. Paging is
 * supported via LoadMoreModule.
 */
package com.rallemex.usharegobook.adapter

import android.view.View
import android.widget.ImageView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.AllCollectBookContent
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AllCollectBookAdapter :
    BaseQuickAdapter<AllCollectBookContent, BaseViewHolder>(R.layout.adpter_collect_all_book_list),
    LoadMoreModule {
    
    /**
     * Edit-mode flag read on each bind, so a change reaches visible rows only after they are
     * rebound.
     */
    var isOperational = false
    
    override fun convert(holder: BaseViewHolder, item: AllCollectBookContent) {
        ViewUtils.setSurfaceViewCorner(holder.getView<View>(R.id.book_cover))
        GlideUtils.loadImage(
            context,
            item.book_info?.getOrNull(0)?.thumb_img?.let { checkImgUrl(it) },
            holder.getView(R.id.book_cover)
        )
        holder
            .setText(R.id.book_name, ifNullBack(item.type_name))
            .setText(R.id.all_number, "${item.total ?: 0}")
            .setGone(R.id.checkbox, !isOperational)
        val image = holder.getView<ImageView>(R.id.checkbox)
        if(item.isSelection){
            image.setImageResource(R.mipmap.icon_check)
        }else{
            // Cleared so that a recycled holder does not keep a previous row's check icon.
            image.setImageDrawable(null)
        }
    }
}
