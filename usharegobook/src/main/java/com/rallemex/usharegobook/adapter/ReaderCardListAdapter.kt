/*
 * Lists reader cards, each pairing a library (lib_info) with a reader account (read_info). The
 * card whose action.checked equals 1 is marked as current with an indicator and an accent
 * background. Nested fields are reached through safe calls, so missing parts fall back to
 * ifNullBack or to the default_head image.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.ReaderCardEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ReaderCardListAdapter :
    BaseQuickAdapter<ReaderCardEntity, BaseViewHolder>(R.layout.adapter_reader_card) {
    override fun convert(holder: BaseViewHolder, item: ReaderCardEntity) {
        GlideUtils.loadImageCircleCrop(
            context,
            item.lib_info?.img?.let { checkImgUrl(it) },
            holder.getView(R.id.image_view),
            R.mipmap.default_head
        )
        // Any value other than 1, including a null action, hides the current-card indicator and
        // selects the white background.
        holder.setGone(R.id.is_current, item.action?.checked != 1)
            .setGone(R.id.pavilion, item.lib_info?.pavilion.isNullOrBlank())
            .setBackgroundResource(
                R.id.all_view,
                if (item.action?.checked == 1) R.drawable.shape_radius_10_solid_accent_line_accent
                else R.drawable.shape_radius_10_solid_white
            )
            .setText(R.id.lib_name, item.lib_info?.lib_name.ifNullBack())
            .setText(
                R.id.card_number,
                context.getString(R.string.reader_card_number_colon, item.read_info?.account.ifNullBack())
            )
            .setText(
                R.id.user_name,
                context.getString(R.string.reader_name_colon, item.read_info?.username.ifNullBack())
            )
            .setText(
                R.id.pavilion,
                context.getString(R.string.pavilion_colon, item.lib_info?.pavilion?.ifNullBack())
            )
    }
}
