/*
 * Lists point record entries, each showing a remark, a time and a signed score.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.PointRecordEntity
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PointsDetailsAdapter :
    BaseQuickAdapter<PointRecordEntity, BaseViewHolder>(R.layout.adapter_deails),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PointRecordEntity) {
        // Because of the safe call, a null remark skips ifNullBack and null reaches setText.
        holder.setText(R.id.title, item.remark?.ifNullBack())
            .setText(R.id.create_time, item.add_time.ifNullBack())
            .setText(R.id.points, item.symbol + item.score)
    }
}
