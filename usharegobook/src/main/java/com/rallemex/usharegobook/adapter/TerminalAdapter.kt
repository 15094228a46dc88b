/*
 * Binds each TerminalEntity to a terminal row: name and address through ifNullBack, and distance
 * formatted into a string resource.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.TerminalEntity
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TerminalAdapter : BaseQuickAdapter<TerminalEntity, BaseViewHolder>(R.layout.adapter_terminal) {
    override fun convert(holder: BaseViewHolder, item: TerminalEntity) {
        // item.distance goes in as the format argument of distance_colon, so that resource decides
        // how the number appears.
        holder.setText(R.id.terminal_name,item.name.ifNullBack())
            .setText(R.id.terminal_address,item.address.ifNullBack())
            .setText(R.id.terminal_distance,context.getString(R.string.distance_colon,item.distance))
    }

}
