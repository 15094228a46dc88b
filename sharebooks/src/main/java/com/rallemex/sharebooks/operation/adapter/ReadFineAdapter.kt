/*
 * Binds a news-style row with title, content (blank when null), click count, and an image loaded
 * from the upload prefix plus img through GlideUtils' circle-crop rectangle loader.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.ReadFineBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ReadFineAdapter( var isShowTime:Boolean) : BaseQuickAdapter<ReadFineBean, BaseViewHolder>(R.layout.adapter_read_fine){



    override fun convert(helper: BaseViewHolder, item: ReadFineBean?) {
        if (item != null) {
            helper.run {
                // isShowTime is set at construction and shows add_time on every row. When it is
                // false the view is hidden and its text is never set.
                setText(R.id.title,item.news_title).
                        setText(R.id.content,item.content?:"").
                        setGone(R.id.add_time,isShowTime).
                        setText(R.id.click_num, item.click_num).
                        addOnClickListener(R.id.book_read)

                GlideUtils.loadImageCircleCropRectangle(mContext,
                        "https://img.example/Uploads/" + item.img, getView(R.id.image))

                if (isShowTime){
                    setText(R.id.add_time, item.add_time)
                }

            }
        }
    }

}
