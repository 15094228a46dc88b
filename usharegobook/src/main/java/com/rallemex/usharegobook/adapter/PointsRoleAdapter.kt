/*
 * Displays point rule lines as pairs of a flag and a text. The flag chooses which of two text
 * views is visible and holds the text.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PointsRoleAdapter :
    BaseQuickAdapter<Pair<Boolean, String>, BaseViewHolder>(R.layout.adapter_scorre_role) {

    override fun convert(holder: BaseViewHolder, item: Pair<Boolean, String>) {
        // The visibility of both views is set from the flag on every bind, because holders are
        // recycled between rows.
        ViewUtils.setGone(item.first, holder.getView(R.id.text_view))
        ViewUtils.setGone(!item.first, holder.getView(R.id.text_view1))

        if (item.first) {
            holder.setText(R.id.text_view, item.second)
        } else {
            holder.setText(R.id.text_view1, item.second)
        }
    }
}
