/*
 * Binds book chest entries in a popup list: formatted name, press (暂无 when null), author, door_id
 * in tv_code, three child click targets, and a cover from the upload prefix plus thumb_img. The
 * type passed to the constructor decides which identifier line appears.
 */
package com.rallemex.sharebooks.operation.adapter

import android.widget.ImageView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BookChestListBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PopWindowBookAdapter(var type: String) : BaseQuickAdapter<BookChestListBean.ContentBean, BaseViewHolder>(R.layout.popwindow_book_list) {

    override fun convert(helper: BaseViewHolder, item: BookChestListBean.ContentBean?) {
        if (item != null) {
            helper.run {
                setText(R.id.book_name, StringUtils.setBookName(item.book_name)).setText(R.id.press, "出版社：" + (item.press ?: "暂无"))
                        .setText(R.id.author, item.author)
                        .setText(R.id.tv_code, item.door_id)
                        .addOnClickListener(R.id.book_read)
                        .addOnClickListener(R.id.look_same_book)
                        .addOnClickListener(R.id.look_details)
                // "exchange" shows the ISBN and "drift" shows ban_code, each falling back to 暂无.
                // Any other type leaves iv_isbn as the layout or a previous binding set it.
                if (type == "exchange") {
                    setText(R.id.iv_isbn, "ISBN:" + (item.ISBN ?: "暂无"))
                } else if ("drift" == type) {
                    setText(R.id.iv_isbn, "条码号:" + (item.ban_code ?: "暂无"))
                }

                GlideUtils.loadImage(mContext, "https://img.example/Uploads/" + item.thumb_img, getView<ImageView>(R.id.image))
            }
        }

    }
}
