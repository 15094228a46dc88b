/*
 * Lists LibraryEntity rows with one selected row, tracked by position, drawn in accent colours.
 * Other rows are black on white, and a marker view is shown only for entries marked as recent.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.LibraryEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LibraryAdapter :
    BaseQuickAdapter<LibraryEntity, BaseViewHolder>(R.layout.adaoter_library) {

    var position: Int = 0
        set(value) {
            // Assigning the current value returns early, so no rows are redrawn.
            if (value == field) return
            val p = field
            field = value
            // Both the old and the new row are refreshed. For example, moving from 0 to 2 redraws
            // rows 0 and 2, so convert clears the old highlight and draws the new one.
            notifyItemChanged(p)
            notifyItemChanged(field)
        }

    override fun convert(holder: BaseViewHolder, item: LibraryEntity) {
        holder.setText(R.id.text_view, item.name ?: "")
            .setTextColorRes(
                R.id.text_view,
                if (holder.layoutPosition == position) R.color.colorAccent else R.color.black
            )
            .setBackgroundResource(
                R.id.all_view,
                if (holder.layoutPosition == position) R.color.colorAccent_transparency_10 else R.color.white
            )
            .setGone(R.id.view, !item.isRecently)
    }
}
