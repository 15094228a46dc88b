/*
 * Binds each user's shared book list: a horizontal strip of book covers, a horizontal strip of
 * hobby tags, the owner's avatar and name, a book-list and library count line, and a follow
 * button. The nested adapters are created once per holder and only refilled afterwards. Cover
 * clicks are registered with this adapter as the handler and forwarded to the listener field, so
 * hosts set listener to receive them. The follow button is hidden on the current user's own list.
 */
package com.rallemex.usharegobook.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.commonsmethods.CommonsViewMethods
import com.rallemex.usharegobook.domain.CollectBookEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.shareprefence.UserHelper
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CollectBookListAdapter :
    BaseQuickAdapter<CollectBookEntity, BaseViewHolder>(R.layout.adapter_collect_book),
    CommonsViewMethods, LoadMoreModule {

    val mUserHelper = UserHelper()

    /**
     * Receives the cover clicks forwarded by onItemChildClick; while it is null, those clicks are
     * dropped.
     */
    var listener: OnItemChildClickListener? = null

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        listener?.onItemChildClick(adapter, view, position)
    }

    override fun convert(holder: BaseViewHolder, item: CollectBookEntity) {
        // A recycled holder keeps its inner RecyclerView and adapter, so the null check avoids
        // rebuilding the adapter on every bind.
        val recycler = holder.getView<RecyclerView>(R.id.recycler_view)
        if (recycler.adapter == null) {
            val collectBookListDetailsBookCoverAdapter = HorizontalBookAdapter()
            initRecyclerViewHorizontal(context, recycler, collectBookListDetailsBookCoverAdapter)
        }
        // Each book becomes a (book_guid, thumb_img) pair with nulls replaced by empty strings; a
        // null book_info gives an empty list.
        val pairList = mutableListOf<Pair<String, String>>()
        item.book_info?.forEach {
            pairList.add(Pair(it.book_guid ?: "", it.thumb_img ?: ""))
        }
        (recycler.adapter as BaseQuickAdapter<Pair<String, String>, *>).adapterUpData(pairList)
        (recycler.adapter as BaseQuickAdapter<String, *>).setChildClickViewIds(this, R.id.book_cover)

        val recycler1 = holder.getView<RecyclerView>(R.id.recycler_view1)
        if (recycler1.adapter == null) {
            val collectBookListDetailsHobbyAdapter = HorizontalTagAdapter()
            initRecyclerViewHorizontal(context, recycler1, collectBookListDetailsHobbyAdapter)
        }
        (recycler1.adapter as BaseQuickAdapter<String, *>).adapterUpData(item.hobby)
        GlideUtils.loadImageCircleCrop(context, checkImgUrl(item.head_img), holder.getView(R.id.image))
        holder.setText(R.id.user_name, ifNullBack(item.nickname))
            .setText(
                R.id.total_number,
                context.getString(
                    R.string.collect_total_book_list_book_number,
                    item.book_single_num ?: 0,
                    item.total_library ?: 0
                )
            )
            .setText(R.id.focus_on, item.getAttention(context))
            .setGone(R.id.focus_on, item.other_user_guid == mUserHelper.userId)
        // Attention states 1 and 2 use the grey outlined style; any other value uses the filled
        // style with white text.
        if(item.is_attention == 1 || item.is_attention == 2){
            holder.setBackgroundResource(R.id.focus_on,R.drawable.shape_radius_max_line_color99)
                .setTextColorRes(R.id.focus_on,R.color.color_99)
        }else{
            holder.setBackgroundResource(R.id.focus_on,R.drawable.click_selector_max_radius_submit)
                .setTextColorRes(R.id.focus_on,R.color.white)
        }
    }
}
