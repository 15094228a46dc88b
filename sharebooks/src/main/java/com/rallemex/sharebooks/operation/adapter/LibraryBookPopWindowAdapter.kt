/*
 * Binds one holding copy per row: call number, location, barcode and status, with the row as the
 * clickable child. The status and the isChecked flag decide the colors.
 */
package com.rallemex.sharebooks.operation.adapter

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.LibSearchBookBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@SuppressLint("WrongConstant")
class LibraryBookPopWindowAdapter : BaseQuickAdapter<LibSearchBookBean.ContentBean.HoldingBean, BaseViewHolder>(R.layout.adapter_library_book_popwindow) {
    override fun convert(helper: BaseViewHolder, item: LibSearchBookBean.ContentBean.HoldingBean?) {
        if (item != null) {
            helper.setText(R.id.callno,"索书号 ${item.callno}")
                    .setText(R.id.address,"馆藏地 ${item.address}")
                    .setText(R.id.barcode,"条码号 ${item.barcode}")
                    .addOnClickListener(R.id.book_item)
                    .setText(R.id.book_state,item.status)
            // Any status other than the two listed values, null included, gets the yellow badge;
            // those two get the accent color.
            if (item.status!="在馆"&&item.status!="入藏")
                helper.setBackgroundColor(R.id.book_state, ContextCompat.getColor(mContext,R.color.color_yellow))
            else
                helper.setBackgroundColor(R.id.book_state, ContextCompat.getColor(mContext,R.color.colorAccent))
            val view = helper.getView<View>(R.id.book_item)
            // isChecked is read only here, so a change to it shows only after that row is rebound.
            if (item.isChecked)
                view.setBackgroundResource(R.drawable.shape_radius_10_line_coloraccent)
            else view.setBackgroundResource(R.drawable.shape_radius_10_line_f5)
        }
    }
}
