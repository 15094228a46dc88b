/*
 * Binds DeliveryBookRoom records into the same adapter_delivery_book row that DeliveryBookAdapter
 * uses, with the same cover, name, author, barcode and ISBN handling. It does not implement
 * LoadMoreModule, so the list shows whatever data it is given, with no paged loading.
 */
package com.rallemex.usharegobook.adapter

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.DeliveryBookRoom
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DeliveryBookSureAdapter : BaseQuickAdapter<DeliveryBookRoom, BaseViewHolder>(R.layout.adapter_delivery_book) {
    override fun convert(holder: BaseViewHolder, item: DeliveryBookRoom) {
        GlideUtils.loadImage(context, item.img.checkImgUrl(), holder.getView(R.id.book_cover))
        ViewUtils.setSurfaceViewCorner(holder.getView<View>(R.id.book_cover))
        // The field-to-view mapping matches DeliveryBookAdapter because both fill the same layout
        // ids, so a change to that layout affects both adapters.
        holder.setText(R.id.book_name, item.book_name.ifNullBack())
            .setText(R.id.book_author, item.author.ifNullBack())
            .setText(R.id.bar_code, context.getString(R.string.bar_code_colon, item.barcode.ifNullBack()))
            .setText(R.id.book_isbn, context.getString(R.string.book_isbn_colon, item.ISBN.ifNullBack()))
    }
}
