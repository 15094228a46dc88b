/*
 * Shows one share or take-book record per row. It fills a rounded cover, the Glide-loaded
 * thumbnail, title, author, press inside the press_colon resource, and a single time line whose
 * label follows isShare.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.ShareTakeRecordEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * desc ：分享取书的记录
 */
class RecordListByShareAdapter : BaseQuickAdapter<ShareTakeRecordEntity, BaseViewHolder>(R.layout.adapter_record_share_take) {

    override fun convert(holder: BaseViewHolder, item: ShareTakeRecordEntity) {
        // The corner setup runs on the same book_cover view that Glide then loads the thumbnail
        // into.
        ViewUtils.setSurfaceViewCorner(holder.getView(R.id.book_cover))//设置阴影圆角

        GlideUtils.loadImage(context, item.thumb_img.checkImgUrl(), holder.getView(R.id.book_cover))
        // Unlike title and author, press is formatted into a string resource, so the colon-ended
        // prefix appears whatever ifNullBack returns.
        holder.setText(R.id.book_name, ifNullBack(item.book_name))//书名
            .setText(R.id.book_author, ifNullBack(item.author))//作者
            .setText(R.id.book_press, context.getString(R.string.press_colon, ifNullBack(item.press)))//出版社
            .setText(R.id.create_time, if (item.isShare) {
                // Share and take records both read add_time. isShare only picks the label.
                context.getString(R.string.share_book_time_colon, ifNullBack(item.add_time))
            } else {
                context.getString(R.string.take_book_time_colon, ifNullBack(item.add_time))
            })//分享时间或取书时间
    }
}
