/*
 * Binds each card-application record to one row of the adapter_record_apply_card layout, filling
 * its text fields from the entity and switching the pay button on or off.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.RecordApplyCardEntity
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * desc ：申卡的记录
 */
class RecordApplyCardAdapter :BaseQuickAdapter<RecordApplyCardEntity, BaseViewHolder>(R.layout.adapter_record_apply_card) {

    /**
     * With a blank or null order_id, no deposit was taken, so the pay text is replaced. The pay
     * button is shown only when status is 4.
     */
    override fun convert(holder: BaseViewHolder, item: RecordApplyCardEntity) {
        // Each setText returns the holder, so all calls chain on the same row. Every nullable
        // field passes through ifNullBack before display, and the labelled ones become the
        // argument of a colon format string. setGone removes the pay button from the layout
        // instead of only hiding it.
        holder.setText(R.id.pay_state,
            if (item.order_id.isNullOrBlank()) context.getString(R.string.no_deposit_required)
            else item.isPayTxt(context))
            .setText(R.id.type, item.statesTxt(context))
            .setText(R.id.library_name, ifNullBack(item.lib_name))
            .setText(R.id.user_name, context.getString(R.string.reader_name_colon, ifNullBack(item.username)))
            .setText(R.id.card_number, context.getString(R.string.reader_card_number_colon, ifNullBack(item.reader_id)))
            .setText(R.id.id_card_number, context.getString(R.string.id_card_number_colon, ifNullBack(item.id_card)))
            .setText(R.id.card_type, context.getString(R.string.card_type_colon,ifNullBack(item.card_name)))
            .setGone(R.id.pay, item.status != 4)
    }
}
