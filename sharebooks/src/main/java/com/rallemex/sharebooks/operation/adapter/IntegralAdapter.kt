/*
 * Binds one score record, showing its remark, its time and a signed, colored score.
 */
package com.rallemex.sharebooks.operation.adapter

import android.support.v4.content.ContextCompat

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.ScoreRecordListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IntegralAdapter : BaseQuickAdapter<ScoreRecordListBean.ContentBean, BaseViewHolder>(R.layout.adapter_integral_view) {

    override fun convert(helper: BaseViewHolder, item: ScoreRecordListBean.ContentBean?) {
        item?.let {
            // Only the exact string LOSE counts as a loss, giving '-' and red, so a LOSE record
            // with score 5 shows -5; any other type, null included, shows '+' in the accent color.
            val type = if (it.type == "LOSE") "-" else "+"
            helper.setText(R.id.content, it.remark)
                    .setText(R.id.type, "$type${it.score}")
                    .setText(R.id.time, it.add_time)
                    .setTextColor(R.id.type, ContextCompat.getColor(mContext, if (it.type == "LOSE") R.color.red else R.color.colorAccent))
        }
    }
}
