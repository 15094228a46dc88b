/*
 * Binds book entries into a book row shaped like the map search's type 1 row, showing cover,
 * shortened name, price, press and author. Clicks on the row, cover and is_more view go to the
 * child-click listener.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BookInfoLockInfoBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MapHomeSearchOfGuidAdapter : BaseQuickAdapter<BookInfoLockInfoBean, BaseViewHolder>(R.layout.adapter_map_home_search_of_guid) {


    override fun convert(helper: BaseViewHolder, item: BookInfoLockInfoBean?) {


        item?.let {

            GlideUtils.loadImage(mContext, "https://files.example/Uploads/" + item.thumb_img, helper.getView(R.id.image))

            helper.setText(R.id.book_name, StringUtils.setBookName(item.book_name))
                    .setText(R.id.allowlend_split, item.price)
                    .setText(R.id.isbn_num, item.press)
                    .setText(R.id.author, item.author)
                    .addOnClickListener(R.id.btn_warmhand)
                    .addOnClickListener(R.id.image)
                    .addOnClickListener(R.id.is_more)
                    .setGone(R.id.case_code,true)
                    .setGone(R.id.is_more,false)

            helper.setText(R.id.case_code, item.door_id)
        }


    }
}
