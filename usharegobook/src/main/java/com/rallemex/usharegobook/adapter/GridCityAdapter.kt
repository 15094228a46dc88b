package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** City or district names in a grid cell each. */
class GridCityAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_grid_city) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text_view, item)
    }
}
