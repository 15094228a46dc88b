/*
 * Shows featured reading articles in a load-more list. Each row has a cover loaded through
 * GlideUtils with rounded corners, plus the title, content, click count, time and type name.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.ReadFeaturedEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ReadFeaturedListAdapter :
    BaseQuickAdapter<ReadFeaturedEntity, BaseViewHolder>(R.layout.adapter_reatured),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ReadFeaturedEntity) {
        GlideUtils.loadImage(
            context,
            checkImgUrl(item.img),
            holder.getView(R.id.read_featured_cover)
        )
        holder.setText(R.id.read_featured_title, item.news_title)
            .setText(R.id.read_featured_info, item.content)
            .setText(R.id.read_featured_number, item.click_num.toString())
            .setText(R.id.create_time, item.add_time)
            .setText(R.id.type, item.type_name)
        // Corners are applied to the same cover view after its image load has been started.
        ViewUtils.setSurfaceViewCorner(holder.getView(R.id.read_featured_cover))
    }
}
