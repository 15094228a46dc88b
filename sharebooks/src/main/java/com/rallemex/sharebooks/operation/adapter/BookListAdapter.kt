/*
 * Binds each BookInfoBean to a library list row showing its cover, formatted title, author,
 * publisher and a collection-state icon. The row and the cover register child-click callbacks, and
 * the row also registers a long-click callback, so the hosting screen handles taps through the
 * adapter's item-child listeners. isShowColl is set per adapter and can be changed.
 */
package com.rallemex.sharebooks.operation.adapter

import android.widget.ImageView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BookListAdapter(var isShowColl : Boolean) : BaseQuickAdapter<BookInfoBean, BaseViewHolder>(R.layout.adapter_library_list) {

    override fun convert(helper: BaseViewHolder, item: BookInfoBean?) {
        // A null item binds nothing, so a recycled row keeps whatever it showed before.
        item?.let {
            // The cover URL is the fixed upload base followed by thumb_img.
            GlideUtils.loadImage(mContext, "https://img.example/Uploads/" + item.thumb_img, helper.getView<ImageView>(R.id.img))
            helper.setText(R.id.book_name, StringUtils.setBookName(item.book_name))
                    .setText(R.id.book_type, item.author)
                    .setText(R.id.press, "出版社：" + item.press)
                    .addOnClickListener(R.id.item)
                    .addOnClickListener(R.id.img)
                    .setGone(R.id.collect, isShowColl)
                    .addOnLongClickListener(R.id.item)
            if (item.is_collect) {
                GlideUtils.loadImage(mContext, R.mipmap.icon_yes_coll, helper.getView<ImageView>(R.id.collect))
            } else {
                GlideUtils.loadImage(mContext, R.mipmap.icon_no_coll, helper.getView<ImageView>(R.id.collect))
            }
        }
    }
}
