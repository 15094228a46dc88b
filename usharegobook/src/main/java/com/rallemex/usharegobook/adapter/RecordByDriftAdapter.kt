/*
 * Renders one drift-borrowing record per row and supports paged loading through LoadMoreModule.
 * The public mutable type is read on every convert call to choose which time line to write. The
 * item's state is then mapped to the submit label, its colour and the visibility of zhuanjie, all
 * through setSubmitTxtColor.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.RecordByDriftData
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * desc ：借阅漂流的数据
 */
class RecordByDriftAdapter : BaseQuickAdapter<RecordByDriftData, BaseViewHolder>(R.layout.adapter_rrecord_by_drift), LoadMoreModule {

    //两种模式：1 显示借阅时间，2 显示归还时间
    var type = ""

    override fun convert(holder: BaseViewHolder, item: RecordByDriftData) {
        ViewUtils.setSurfaceViewCorner(holder.getView(R.id.fl_book_cover))//设置阴影圆角

        GlideUtils.loadImage(context, item.thumb_img.checkImgUrl(), holder.getView(R.id.book_cover))

        holder.setText(R.id.book_name, ifNullBack(item.book_name))//书名
            .setText(R.id.book_author, ifNullBack(item.author))//作者
            .setText(R.id.ban_code, ifNullBack(item.ban_code))//条形码

        // Only "1" (create_time under the borrowing label) and "2" (change_time under the return
        // label) write this view. With the default empty type, neither branch runs.
        if (type == "1") holder.setText(R.id.create_time, context.getString(R.string.borrowing_time_colon, item.create_time))
        else if (type == "2") holder.setText(R.id.create_time,  context.getString(R.string.return_time_colon, item.change_time))

        // State 1 is the only case that shows zhuanjie. A state outside 1 to 6 makes no call at
        // all.
        when (item.state) {
            1 -> setSubmitTxtColor(holder, "申请丢失", R.color.red, true)
            2 -> setSubmitTxtColor(holder, "已归还", R.color.colorAccent, false)
            3 -> setSubmitTxtColor(holder, "已转借", R.color.colorAccent, false)
            4 -> setSubmitTxtColor(holder, "申请丢失中", R.color.red, false)
            5 -> setSubmitTxtColor(holder, "已申请丢失", R.color.colorAccent, false)
            6 -> setSubmitTxtColor(holder, "已丢失", R.color.red, false)
        }
    }

    /**
     * isVisibility is negated because setGone takes an is-gone flag, so true shows zhuanjie and
     * false hides it.
     */
    private fun setSubmitTxtColor(holder: BaseViewHolder, txt: String, color: Int, isVisibility: Boolean) {
        holder.setText(R.id.submit, txt)
            .setTextColorRes(R.id.submit, color)
            .setGone(R.id.zhuanjie, !isVisibility)
    }
}
