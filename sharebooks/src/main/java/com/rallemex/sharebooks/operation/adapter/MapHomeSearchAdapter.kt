/*
 * Binds map search results of two kinds into one list. Type 0 rows describe a cabinet by name,
 * distance and address, and type 1 rows describe a single book in a cabinet. Each item's type
 * picks the layout registered in init, and convert branches on that same type to fill it. Row
 * clicks, plus cover and is_more clicks in book rows, go to the child-click listener.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.MapHomeSearchBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MapHomeSearchAdapter : BaseMultiItemQuickAdapter<MapHomeSearchBean.ContentBean, BaseViewHolder>(
        ArrayList()) {


    init {
        addItemType(0, R.layout.adapter_search_map) //单独机柜
        addItemType(1, R.layout.adapter_search_map_1) //机柜有一本
    }


    override fun convert(helper: BaseViewHolder, item: MapHomeSearchBean.ContentBean?) {

        // This reads the view type at the holder's layout position, so it matches the ids
        // registered in init. Any other type binds nothing.
        when (getItemViewType(helper.layoutPosition)) {
            0 -> {
                item?.let {
                    // case_type 2 appends （小书包） to the name, so a cabinet named A shows A（小书包）,
                    // and a missing name becomes 未知名称.
                    val hintSmallBox = item.case_info?.case_type == 2

                    helper.setText(R.id.case_name, (item.case_info?.name ?: "未知名称") + if (hintSmallBox) "（小书包）" else "")
                            .setText(R.id.distance, "${item.other?.distance}${item.other?.symbol}")
                            .setText(R.id.address, item.location?.address ?: "未知地址")
                            .addOnClickListener(R.id.btn_warmhand)
                }
            }
            1 -> {
                item?.let {
                    val book_inf = it.book_inf
                    // A null book_inf leaves the book row unfilled.
                    book_inf?.let {
                        // Here the flag is case_type 1, not 2. When it is set, case_code is shown
                        // and filled with door_id; otherwise case_code is hidden.
                        val hintSmallBox = item.case_info?.case_type == 1
                        GlideUtils.loadImage(mContext, "https://files.example/Uploads/" + book_inf.thumb_img, helper.getView(R.id.image))

                        helper.setText(R.id.book_name, StringUtils.setBookName(book_inf.book_name))
                                .setText(R.id.allowlend_split, book_inf.price)
                                .setText(R.id.isbn_num, book_inf.press)
                                .setText(R.id.author, book_inf.author)
                                .addOnClickListener(R.id.btn_warmhand)
                                .addOnClickListener(R.id.image)
                                .addOnClickListener(R.id.is_more)
                                .setGone(R.id.case_code,hintSmallBox)
                                .setGone(R.id.is_more,item.isMord)
                        if (hintSmallBox) helper.setText(R.id.case_code, book_inf.door_id)
                    }

                }
            }
        }

    }
}
