/*
 * Binds each DeliveryBookEntity to an adapter_delivery_book row showing its cover, name, author,
 * barcode and ISBN. Implementing LoadMoreModule lets the hosting screen attach paged loading to
 * this list.
 */
package com.rallemex.usharegobook.adapter

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.DeliveryBookEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DeliveryBookAdapter : BaseQuickAdapter<DeliveryBookEntity, BaseViewHolder>(R.layout.adapter_delivery_book),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: DeliveryBookEntity) {
        // The cover URL goes through checkImgUrl first, and the result is handed to GlideUtils
        // along with the book_cover view.
        GlideUtils.loadImage(context, item.img.checkImgUrl(), holder.getView(R.id.book_cover))
        // Corner styling is reapplied on every bind, because recycled holders reuse the same cover
        // view.
        ViewUtils.setSurfaceViewCorner(holder.getView<View>(R.id.book_cover))
        // Each text value goes through ifNullBack. Barcode and ISBN are each passed as the one
        // argument of a formatted string resource.
        holder.setText(R.id.book_name, item.book_name.ifNullBack())
            .setText(R.id.book_author, item.author.ifNullBack())
            .setText(R.id.bar_code, context.getString(R.string.bar_code_colon, item.barcode.ifNullBack()))
            .setText(R.id.book_isbn, context.getString(R.string.book_isbn_colon, item.ISBN.ifNullBack()))
    }
}
