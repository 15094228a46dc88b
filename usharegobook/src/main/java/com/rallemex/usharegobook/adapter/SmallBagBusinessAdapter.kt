/*
 * Binds each TerminalBookEntity to the horizontal terminal-book row. It loads the cover through
 * GlideUtils, fills door id, name, author and press, and always hides the submit view, since this
 * list has no action.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.TerminalBookEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 小包裹业务
 */
class SmallBagBusinessAdapter : BaseQuickAdapter<TerminalBookEntity, BaseViewHolder>(R.layout.adapter_terminal_book_horizontal) {
    override fun convert(holder: BaseViewHolder, item: TerminalBookEntity) {
        GlideUtils.loadImage(context,item.thumb_img.checkImgUrl(),holder.getView(R.id.book_cover))
        holder.setText(R.id.door_id,item.door_id)
                .setText(R.id.book_name,item.book_name)
                .setText(R.id.book_author,item.author.ifNullBack())
                .setText(R.id.book_press,item.press.ifNullBack())
                .setGone(R.id.submit,true)
        // Runs on every bind, after the image load has started, so each recycled cover view gets
        // the same corner treatment.
        ViewUtils.setSurfaceViewCorner(holder.getView(R.id.book_cover))
    }
}
