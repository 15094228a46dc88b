/*
 * Shows TerminalBookEntity items in a grid where each item's view type equals its span size from
 * the GridLayoutManager. Span 1 uses the vertical book layout and span 4 the horizontal one. Every
 * bind loads the cover, fills door id, name and the getMakeString text, and hides submit when type
 * is "sell". Horizontal rows also show author and press and round the cover, while vertical rows
 * round the whole item view.
 */
package com.rallemex.usharegobook.adapter

import androidx.recyclerview.widget.GridLayoutManager

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.TerminalBookEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.ViewUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 终端不扫码适配器
 */
class TerminalNoScanAdapter : BaseDelegateMultiAdapter<TerminalBookEntity, BaseViewHolder>() {
    /**
     * 不扫码书的业务类型
     */
    var type: String? = null

    override fun convert(holder: BaseViewHolder, item: TerminalBookEntity) {
        GlideUtils.loadImage(context, item.thumb_img.checkImgUrl(), holder.getView(R.id.book_cover))
        holder.setText(R.id.door_id, item.door_id)
                .setText(R.id.submit, item.getMakeString(context))
                .setText(R.id.book_name, item.book_name)
                .setGone(R.id.submit, type == "sell")
        // The view type here is the span size chosen by the delegate below, so 1 and 4 match the
        // registered layouts.
        when (holder.itemViewType) {
            1 -> ViewUtils.setSurfaceViewCorner(holder.getView(R.id.all_view))
            4 -> {
                ViewUtils.setSurfaceViewCorner(holder.getView(R.id.book_cover))
                holder.setText(R.id.book_author, item.author.ifNullBack())
                        .setText(R.id.book_press, item.press.ifNullBack())
            }
        }
    }

    init {
        // 条目类型取自网格布局的跨列数
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<TerminalBookEntity>() {
            override fun getItemType(data: List<TerminalBookEntity>, position: Int): Int {
                // Requires the adapter to be attached to a RecyclerView whose layout manager is a
                // GridLayoutManager, or this cast throws.
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                return layoutManager.spanSizeLookup.getSpanSize(position)
            }
        })
        // The span lookup therefore picks the layout: a span of 4 gives a full-width horizontal
        // row when the grid has 4 columns.
        getMultiTypeDelegate()?.addItemType(1, R.layout.adapter_terminal_book_vertical)
                ?.addItemType(4, R.layout.adapter_terminal_book_horizontal)
    }
}
