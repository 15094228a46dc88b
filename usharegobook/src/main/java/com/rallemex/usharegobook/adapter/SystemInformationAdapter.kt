/*
 * Binds each MessageEntity to a system-information row, with title, intro and add time passed
 * through ifNullBack, and an unread marker.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.MessageEntity
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 系统信息适配器
 */
class SystemInformationAdapter : BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.adapter_system_information) {

    override fun convert(holder: BaseViewHolder, item: MessageEntity) {
        // The marker shows only when is_look is exactly "NO". Any other value, including null,
        // hides it.
        holder.setText(R.id.title,item.title.ifNullBack())
                .setText(R.id.content,item.intro.ifNullBack())
                .setGone(R.id.view,item.is_look != "NO")
                .setText(R.id.create_time,item.add_time.ifNullBack())
    }
}
