/*
 * Binds users from a follow list, and each row holds a nested horizontal RecyclerView of that
 * user's books. A row creates its inner HorizontalBookAdapter once, refills it with (book_guid,
 * thumb_img) pairs on every bind, and registers this adapter for book_cover clicks. Those clicks
 * reach onItemChildClick and are forwarded to the public listener, together with the inner adapter
 * and the position inside it.
 */
package com.rallemex.usharegobook.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.commonsmethods.CommonsViewMethods
import com.rallemex.usharegobook.domain.FocusOnEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FocusOnMyBookAdapter : BaseQuickAdapter<FocusOnEntity, BaseViewHolder>(R.layout.adapter_focus_on_my_book),
    LoadMoreModule, CommonsViewMethods {
    /**
     * Set by the host to receive cover clicks from any nested book list. While it is null, those
     * clicks are dropped.
     */
    var listener: OnItemChildClickListener? = null
    override fun convert(holder: BaseViewHolder, item: FocusOnEntity) {
        GlideUtils.loadImageCircleCrop(context, item.head_img.checkImgUrl(), holder.getView<ImageView>(R.id.image))
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        // The inner adapter is created only when the holder has none, so recycled holders keep
        // theirs and only its data changes.
        if (recyclerView.adapter == null) {
            val bookAdapter = HorizontalBookAdapter()
            initRecyclerViewHorizontal(context, recyclerView, bookAdapter)
        }
        val mList = mutableListOf<Pair<String, String>>()
        item.book_info?.forEach {
            // A null guid or thumbnail becomes an empty string, so every pair holds two non-null
            // strings.
            val bookGuid = it.book_guid ?: ""
            val thumbImg = it.thumb_img ?: ""
            mList.add(Pair(bookGuid, thumbImg))
        }
        (recyclerView.adapter as BaseQuickAdapter<Pair<String, String>, *>).adapterUpData(mList)
        (recyclerView.adapter as BaseQuickAdapter<String, *>).setChildClickViewIds(this, R.id.book_cover)
        holder.setText(R.id.user_name, item.nickname.ifNullBack())
            .setText(R.id.total_number, "${item.time}收藏了${item.book_info?.size ?: 0}本")
    }

    /**
     * position is the index in the inner book list, not the outer row, so the host uses adapter to
     * tell which user's list was tapped.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        listener?.onItemChildClick(adapter, view, position)
    }
}
