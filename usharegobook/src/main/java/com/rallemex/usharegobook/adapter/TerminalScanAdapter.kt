/*
 * Shows TerminalBookEntity items in a grid whose view type is the item's span size from the
 * GridLayoutManager. Span 1 uses the vertical book layout and span 4 the horizontal one. Each bind
 * loads the cover and fills door id, name and the submit text from getOutBookString. Submit is
 * visible only while caseType is 1. Horizontal rows also show author and press with a rounded
 * cover, and vertical rows round the whole item.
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
 * 终端扫码适配器
 */
class TerminalScanAdapter : BaseDelegateMultiAdapter<TerminalBookEntity, BaseViewHolder>() {
    /**
     * Passed to getOutBookString, with null replaced by an empty string before the call.
     */
    var type: String? = null
    /**
     * Defaults to 1, so submit stays visible until another value is assigned; setting it does not
     * refresh rows already bound.
     */
    var caseType: Int = 1

    override fun convert(holder: BaseViewHolder, item: TerminalBookEntity) {
        GlideUtils.loadImage(context, item.thumb_img.checkImgUrl(), holder.getView(R.id.book_cover))
        holder.setText(R.id.door_id, item.door_id)
                .setText(R.id.submit, item.getOutBookString(context, type ?: ""))
                .setText(R.id.book_name, item.book_name)
                .setGone(R.id.submit, caseType != 1)
        // Type 1 rounds all_view, and type 4 rounds only the cover and fills the extra text
        // fields.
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
                // Needs an attached RecyclerView with a GridLayoutManager; any other layout
                // manager makes this cast throw.
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                return layoutManager.spanSizeLookup.getSpanSize(position)
            }
        })
        // Only span sizes 1 and 4 are mapped, matching the two layouts used in convert.
        getMultiTypeDelegate()?.addItemType(1, R.layout.adapter_terminal_book_vertical)
                ?.addItemType(4, R.layout.adapter_terminal_book_horizontal)
    }

}
