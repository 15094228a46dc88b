/*
 * Binds each DayTaskEntity to a task row showing its progress and its score reward.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.DayTaskEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 任务adapter
 */
class TaskAdapter : BaseQuickAdapter<DayTaskEntity, BaseViewHolder>(R.layout.adapter_task) {
    override fun convert(holder: BaseViewHolder, item: DayTaskEntity) {
        // With title "Read", complete_num 2 and total 3, the text is "Read(2/3)" and the reward
        // stays enabled because 3 > 2; at 3/3 it is disabled.
        holder.setText(R.id.text_view,"${item.title}(${item.complete_num}/${item.total})")
                .setText(R.id.text_view1,"+${item.score}积分")
                .setEnabled(R.id.text_view1,item.total > item.complete_num)
    }
}
