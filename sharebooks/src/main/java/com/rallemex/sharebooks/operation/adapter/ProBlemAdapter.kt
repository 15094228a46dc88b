/*
 * Renders a question and its answer as a row whose expanded state follows isChecked. When it is
 * true the answer is shown with icon_bottom; when it is false the answer is hidden and icon_top is
 * used.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.ProblemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ProBlemAdapter : BaseQuickAdapter<ProblemBean.ContentBean, BaseViewHolder>(R.layout.adapter_problem_view) {
    override fun convert(helper: BaseViewHolder, item: ProblemBean.ContentBean?) {
      if (item!=null){
        helper.setText(R.id.title,item.problem).
                setText(R.id.answer,item.answer).
                addOnClickListener(R.id.book_read).
                setGone(R.id.answer, item.isChecked).
                setImageResource(R.id.image, if (item.isChecked)R.mipmap.icon_bottom else R.mipmap.icon_top)
      }
    }

}
