/*
 * Binds borrow records into rows whose look depends on type: lib_info fills the library name and
 * round image, book_info fills barcode, title, author, ISBN, price and cover, and time drives the
 * date labels. With type "borrow" the status label and borrow date are shown, and the record's
 * state picks the status text, its color and the details button. With "return" those views are
 * hidden and only the return time is shown. Each nested block runs only when its part of the
 * record is non-null.
 */
package com.rallemex.sharebooks.operation.adapter

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.ImageView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.MyBorrowBookListBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * type is read on every bind; only "borrow" and "return" set the time views, and any other value
 * skips them.
 */
class MyBorrowBookListAdapter(var type:String) : BaseQuickAdapter<MyBorrowBookListBean.ContentBean,
        BaseViewHolder>(R.layout.adapter_myborrowbooklist) {

    override fun convert(helper: BaseViewHolder, item: MyBorrowBookListBean.ContentBean?) {

        // Registered before the null check, so the checkbox and cover report clicks even when the
        // item is null.
        helper.addOnClickListener(R.id.leftCheckbox)
                .addOnClickListener(R.id.iv_cover)

        item?.let {
            item.lib_info?.let{
                GlideUtils.loadImageCircleCrop(mContext,"https://www.bookshare.example/Uploads/"+item.lib_info!!.img,helper.getView<ImageView>(R.id.lib_img),0)
                // Inside this block it is lib_info, so the name comes from the library record, not
                // the book.
                helper.setText(R.id.tv_case_name, it.name)
            }
            item.book_info?.let {
                // Prefix a currency sign unless the price already carries one
                var money: String? = if (it.price != null && !it.price!!.contains("CNY") && !it.price!!.contains("￥") && !it.price!!.contains("元")) "￥" + it.price else it.price
                // setGone shows the price view only for a non-empty price; money fills it, e.g.
                // "25" becomes "￥25", while "25元" and a null price are kept as they are.
                helper.setText(R.id.ban_code,"条码号："+it.ban_code)
                        .setText(R.id.tv_book_name,StringUtils.setBookName(it.book_name))
                        .setText(R.id.tv_book_anthor,it.author)
                        .setText(R.id.order,"ISBN："+it.ISBN)
                        .setGone(R.id.price, !TextUtils.isEmpty((it.price)))
                        .setText(R.id.price, money)
                GlideUtils.loadImage(mContext, "https://www.bookshare.example/Uploads/"+it.img, helper.getView<ImageView>(R.id.iv_cover))
            }
            item.time?.let {
                when(type){
                    "borrow"-> {
                        helper.setText(R.id.restitution_time, "应归还时间：" + it.return_time)
                                .setGone(R.id.stype,true)
                                .setText(R.id.tv_data,it.borrow_time)
                                .setGone(R.id.tv_data,true)

                        // "renew" gives a yellow label and a visible, clickable details button;
                        // "exceed" gives a red label and hides the button.
                        when (it.state) {
                            "renew" -> {
                                helper.setText(R.id.stype,"未归还")
                                        .setTextColor(R.id.stype, ContextCompat.getColor(mContext, R.color.color_yellow))
                                        .setGone(R.id.look_details,true)
                                        .addOnClickListener(R.id.look_details)
                            }
                            "exceed"-> {
                                helper.setText(R.id.stype,"已超期")
                                        .setTextColor(R.id.stype, ContextCompat.getColor(mContext, R.color.red))
                                        .setGone(R.id.look_details,false)
                            }
                            else -> {}
                        }
                    }
                    "return"->{
                        // The return list hides the status label, details button and borrow date,
                        // so only the return time remains.
                        helper.setText(R.id.restitution_time, "归还时间：" + it.return_time)
                                .setGone(R.id.stype,false)
                                .setGone(R.id.look_details,false)
                                .setGone(R.id.tv_data,false)
                    }
                    else -> {}
                }
            }
        }
    }
}
