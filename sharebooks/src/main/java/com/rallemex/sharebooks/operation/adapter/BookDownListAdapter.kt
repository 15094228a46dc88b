/*
 * Binds each download record to a row that shows state, progress and book details. downloadStatus
 * selects the layout: 47 shows a red failure message with a retry label, 46 shows completion with
 * a read label, and every other status shows transferred and total sizes, a progress bar sized to
 * the row, and a state label. Cover, name and author come from the record's epubBookInfoBean and
 * are set only when it is present. That is also the only place where the row's click and
 * long-click listeners are registered.
 */
package com.rallemex.sharebooks.operation.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.util.DataComputingUitls
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.downepub.FileInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BookDownListAdapter : BaseQuickAdapter<FileInfo, BaseViewHolder>(R.layout.adapter_book_down_fragment_list) {

    override fun convert(helper: BaseViewHolder, item: FileInfo?) {
        if (null !== item) {
            when (item.downloadStatus) {
                47 -> {
                    helper.setText(R.id.state, "重新下载")
                            .setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.red))
                            .setTextColor(R.id.progress, ContextCompat.getColor(mContext, R.color.red))
                            .setText(R.id.progress, "下载失败")
                            .setGone(R.id.smallsize, false)
                            .setGone(R.id.progress_view, false)
                }
                46 -> {
                    helper.setText(R.id.state, "开始阅读")
                            .setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.colorAccent))
                            .setTextColor(R.id.progress, ContextCompat.getColor(mContext, R.color.colorAccent))
                            .setText(R.id.progress, "下载完成")
                            .setGone(R.id.smallsize, false)
                            .setGone(R.id.progress_view, false)
                }
                else ->{
                    // The percentage is computed by bigDivision from string forms of
                    // downloadLocation * 100 and size. setViewWidth parses the result with toInt,
                    // so the result must be a whole-number string.
                    val stringPerCent = DataComputingUitls.bigDivision((item.downloadLocation*100).toString(), item.size.toString())
                    helper.setTextColor(R.id.progress, ContextCompat.getColor(mContext, R.color.colorAccent))
                            .setText(R.id.progress, StringUtils.getPrintSize(item.downloadLocation))
                            .setGone(R.id.smallsize, true)
                            .setText(R.id.smallsize, "/" + StringUtils.getPrintSize(item.size))
                            .setGone(R.id.progress_view, true)
                    // The bar width is set before the state label, using the same percentage
                    // string that the label may show.
                    setViewWidth(helper,stringPerCent)
                     // In-progress states share the size and bar display. 45 shows a red paused
                     // label, 48 shows an unpacking label, and anything else shows the percentage
                     // followed by "%".
                     when (item.downloadStatus) {
                        45 ->{
                            helper.setText(R.id.state, "暂停中")
                                    .setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.red))
                        }
                        48 ->{
                            helper.setText(R.id.state, "解压中")
                                    .setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.colorAccent))
                        }
                        else ->{
                            helper.setText(R.id.state, stringPerCent+"%")
                                    .setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.colorAccent))
                        }
                    }

                }
            }


            if (null !== item) {
                val bookInfoBean = item.epubBookInfoBean
                // Without book info the row's cover, name and author are not set, and no click
                // listeners are added for this row.
                if (null != bookInfoBean) {
                    GlideUtils.loadImage(mContext, "https://www.bookshare.example/Uploads/" + bookInfoBean.cover, helper.getView(R.id.book_cover))
                    helper.setText(R.id.book_name, StringUtils.setBookName(bookInfoBean.name))
                            .setText(R.id.book_author, bookInfoBean.author)
                            .addOnClickListener(R.id.itme_conent)
                            .addOnLongClickListener(R.id.itme_conent)
                }
            }
        }
    }



    /**
     * 设置进度条的宽度
     */
    private fun setViewWidth(helper: BaseViewHolder, stringPerCent: String) {
        // The bar is sized from the row container's last measured width, not from its layout
        // params.
        val viewParent: ViewGroup = helper.getView(R.id.itme_conent)
        val parentWidth = viewParent.measuredWidth
        val progressView: View = helper.getView(R.id.progress_view)
        // The cast requires progress_view to sit directly inside a RelativeLayout.
        val layoutParams: RelativeLayout.LayoutParams = progressView.layoutParams as RelativeLayout.LayoutParams
        val doublePerCent: Int = stringPerCent.toInt()
        // A percentage below 100 scales the width; for example, an 800-pixel row at 25 gives a
        // 200-pixel bar. A value of 100 or more uses the full width.
        if (doublePerCent < 100) {
            layoutParams.width = parentWidth * doublePerCent / 100
        }
        else{
            layoutParams.width = parentWidth
        }

    }


}
