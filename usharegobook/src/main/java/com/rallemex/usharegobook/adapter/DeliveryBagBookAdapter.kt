/*
 * Lists the books in a delivery bag: name, author, barcode and ISBN through labelled string
 * resources, plus the cover image. Unlike the other adapters here, its rows come through the
 * constructor as a mutable copy of the given list, or no list when null.
 */
package com.rallemex.usharegobook.adapter

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.DeliveryBookRoom
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DeliveryBagBookAdapter(data: List<DeliveryBookRoom>?) :
    BaseQuickAdapter<DeliveryBookRoom, BaseViewHolder>(R.layout.adapter_delivery_book_bag,data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: DeliveryBookRoom) {
        holder.setText(R.id.book_name, ifNullBack(item.book_name))
            .setText(R.id.book_author, ifNullBack(item.author))
            .setText(R.id.bar_code, context.getString(R.string.bar_code_colon, ifNullBack(item.barcode)))
            .setText(R.id.book_isbn, context.getString(R.string.book_isbn_colon, ifNullBack(item.ISBN)))

        // The cover URL passes through checkImgUrl before Glide loads it, and the corner setup
        // follows on the same view.
        GlideUtils.loadImage(context,checkImgUrl(item.img),holder.getView(R.id.book_cover))
        ViewUtils.setSurfaceViewCorner(holder.getView<View>(R.id.book_cover))
    }
}
