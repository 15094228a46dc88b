/*
 * Binds each BookInfoBean into a library-list row: the cover is loaded from the upload base URL
 * plus thumb_img, and the title, time, author and press labels are filled from the bean. Clicks on
 * the checkbox and the cover, and long clicks on the checkbox, go to the adapter's child
 * listeners.
 */
package com.rallemex.sharebooks.operation.adapter

import android.widget.ImageView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * txt is put in front of the time label of every row, and a new value only shows on rows bound
 * after the change.
 */
class MyBookListAdapter(var txt:String) : BaseQuickAdapter<BookInfoBean, BaseViewHolder>(R.layout.adapter_my_library_list) {

    override fun convert(helper: BaseViewHolder, item: BookInfoBean?) {
        item?.let {
            GlideUtils.loadImage(mContext, "https://www.bookshare.example/Uploads/"+item.thumb_img, helper.getView<ImageView>(R.id.iv_cover))
            helper.setText(R.id.tv_book_name, StringUtils.setBookName(item.book_name))
                    .setText(R.id.tv_time, txt +"时间:"+item.add_time)
                    .setText(R.id.tv_book_anthor, item?.author)
                    .setText(R.id.tv_book_press, "出版社："+item?.press)
                    .addOnClickListener(R.id.leftCheckbox)
                    .addOnClickListener(R.id.iv_cover)
                    .addOnLongClickListener(R.id.leftCheckbox)
        }
    }
}
