/*
 * Fills one row for each home-delivery application record. It shows a rounded cover image, the
 * library, title and author, a status label chosen from node, and the cancel-application control.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.RecordApplyDeliveryBeanContent
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * desc ：申请上门配送的记录的适配器
 */
class RecordApplyDeliveryAdapter : BaseQuickAdapter<RecordApplyDeliveryBeanContent, BaseViewHolder>(R.layout.adapter_record_apply_delivery) {
    override fun convert(holder: BaseViewHolder, item: RecordApplyDeliveryBeanContent) {
        ViewUtils.setSurfaceViewCorner(holder.getView(R.id.book_cover))//设置阴影圆角

        GlideUtils.loadImage(context, item.img.checkImgUrl(), holder.getView(R.id.book_cover))//设置书的配图

        holder.setText(R.id.library, ifNullBack(item.lib_name))
            .setText(R.id.book_name, ifNullBack(item.book_name))
            .setText(R.id.book_author, ifNullBack(item.author))
            .setGone(R.id.application_canceled,item.node != 1)
            .setText(R.id.type,when(item.node){
                1 -> "申请中"
                2 -> "配送中"
                3 -> "已配送"
                4 -> "已撤销"
                5 -> "被拒绝"
                6 -> "配送失败"
                else -> ""
            })
    }
}
