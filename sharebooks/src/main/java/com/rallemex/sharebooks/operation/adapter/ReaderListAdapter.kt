/*
 * Binds each reader-card entry to a row, filling library name, card number and reader name and
 * loading the library image as a circle; delete and modify buttons report clicks to the host
 * through the adapter's child listeners.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.ReaderListBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ReaderListAdapter : BaseQuickAdapter<ReaderListBean.ContentBean, BaseViewHolder>(R.layout.adapter_reader_lists) {


    override fun convert(helper: BaseViewHolder, item: ReaderListBean.ContentBean?) {
        item?.let {
            helper.setText(R.id.card_name, it.lib_info?.lib_name ?: "暂无名称")
                    .setText(R.id.card_number, "读者证号：${it.read_info?.account ?: "未知"}")
                    .setGone(R.id.txt_yes, it.action?.checked == 1)
                    .setText(R.id.card_username, "姓名：${it.read_info?.username ?: "未知"}")
                    .addOnClickListener(R.id.btn_delete)
                    .addOnLongClickListener(R.id.btn_delete)
                    .addOnClickListener(R.id.brtn_modify)
            GlideUtils.loadImageCircleCrop(mContext, "https://www.bookshare.example/Uploads/" + it.lib_info?.img, helper.getView(R.id.image), 0)
        }
    }
}
