/*
 * Binds each common-problem entry's problem text to the title view and its answer to the intro
 * view, with no null substitution.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.CommonProblemContent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CommonProblemAdapter :
    BaseQuickAdapter<CommonProblemContent, BaseViewHolder>(R.layout.adpter_common_problem) {

    override fun convert(holder: BaseViewHolder, item: CommonProblemContent) {
        holder.setText(R.id.title, item.problem)
            .setText(R.id.intro, item.answer)
    }
}
