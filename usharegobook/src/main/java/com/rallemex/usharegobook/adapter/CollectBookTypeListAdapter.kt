/*
 * Binds the books of one collected-book category as name, author and ISBN rows. A checkbox icon is
 * shown only while isOperational is true, and it is filled according to each item's isSelection.
 */
package com.rallemex.usharegobook.adapter

import android.view.View
import android.widget.ImageView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.CollectBookInfoEntity
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CollectBookTypeListAdapter :
    BaseQuickAdapter<CollectBookInfoEntity, BaseViewHolder>(R.layout.adapter_collect_book_type_list) {

    /**
     * Read on every bind, so a change shows only after the rows are rebound.
     */
    var isOperational = false

    override fun convert(holder: BaseViewHolder, item: CollectBookInfoEntity) {
        ViewUtils.setSurfaceViewCorner(holder.getView<View>(R.id.book_cover))
        holder.setText(R.id.book_name, ifNullBack(item.book_name))
            .setText(R.id.book_author, ifNullBack(item.author))
            .setText(R.id.book_isbn, context.getString(R.string.book_isbn_colon, ifNullBack(item.ISBN)))
            .setGone(R.id.checkbox, !isOperational)
        val image = holder.getView<ImageView>(R.id.checkbox)
        if (item.isSelection) {
            image.setImageResource(R.mipmap.icon_check)
        } else {
            // Cleared so that a reused holder does not keep the check icon of a selected item.
            image.setImageDrawable(null)
        }
    }
}
