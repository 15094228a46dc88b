/*
 * Binds collected e-books to rows that show a cover image and a formatted title. Each row
 * registers click and long-click child callbacks, and null items bind nothing.
 */
package com.rallemex.sharebooks.operation.adapter

import android.widget.ImageView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.EbookInfoBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CollectBooksAdapter : BaseQuickAdapter<EbookInfoBean, BaseViewHolder>(R.layout.adapter_collect_book_list) {

    override fun convert(helper: BaseViewHolder, item: EbookInfoBean?) {
        item?.let {
            // The cover address is the fixed upload base followed by the item's img path, and it
            // loads into the img view.
            GlideUtils.loadImage(mContext, "https://img.example/Uploads/" + item.img, helper.getView<ImageView>(R.id.img))
            helper.setText(R.id.book_name, StringUtils.setBookName(item.name))
                    .addOnClickListener(R.id.item)
                    .addOnLongClickListener(R.id.item)
        }
    }
}
