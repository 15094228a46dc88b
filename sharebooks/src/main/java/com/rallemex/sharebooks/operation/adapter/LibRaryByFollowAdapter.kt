/*
 * Lists followed users' entries, each with avatar, nickname, time and a nested horizontal row of
 * book covers. The nested RecyclerView is set up once per recycled view holder, and its
 * LibRaryBookCoverHorizontalAdapter is kept in the view's tag. Each later bind only swaps that
 * adapter's cover list. Cover taps go to the fragment passed in.
 */
package com.rallemex.sharebooks.operation.adapter

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.FollowListBean
import com.rallemex.sharebooks.operation.ui.collect.CollectRaryByFollowFragment
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The fragment is the child-click listener of every nested cover adapter this class creates.
 */
class LibRaryByFollowAdapter(var fragment: CollectRaryByFollowFragment) : BaseQuickAdapter<FollowListBean, BaseViewHolder>(R.layout.adapter_library_follow) {
    override fun convert(helper: BaseViewHolder, item: FollowListBean?) {
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_book_cover)
        // The tag marks that this recycled view already has its adapter, so setup runs only the
        // first time a holder is bound, even when item is null.
        if (recyclerView.tag == null) {
            val horizontalAdapter = LibRaryBookCoverHorizontalAdapter()
            horizontalAdapter.setOnItemChildClickListener(fragment)
            initRecyclerViewHorizontal(recyclerView, horizontalAdapter)
            recyclerView.tag = horizontalAdapter
        }
        if (item != null) {
            GlideUtils.loadImageCircleCrop(mContext, item.head_img, helper.getView(R.id.library_user_circle))
            helper.setText(R.id.library_user_name, item.nickname)
                    .setText(R.id.time, item.time)
                    .addOnClickListener(R.id.book_single)
                    .addOnClickListener(R.id.library_user_circle)
                    .addOnClickListener(R.id.book_item)

            val book_info = item.book_info
            // A null or empty book_info hides the whole cover row.
            if (book_info == null) {
                recyclerView?.visibility = View.GONE
            } else if (book_info.isEmpty()) {
                recyclerView?.visibility = View.GONE
            } else {
                recyclerView?.visibility = View.VISIBLE
                // Relies on the adapter installed during setup; its list is cleared and refilled
                // in place, then the row redraws.
                val adapter = recyclerView?.adapter as LibRaryBookCoverHorizontalAdapter
                if (adapter != null) {
                    adapter.data.clear()
                    adapter.data.addAll(book_info)
                    adapter.notifyDataSetChanged()
                }
            }
            if (book_info == null) {
                recyclerView?.visibility = View.GONE
            }
        }
    }

    /**
     * 横向recycleview
     */
    fun initRecyclerViewHorizontal(recyclerView: RecyclerView, adapter: BaseQuickAdapter<*, *>) {
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is off so the inner horizontal row does not take part in the outer
        // list's nested scrolling.
        recyclerView.isNestedScrollingEnabled = false
        adapter.bindToRecyclerView(recyclerView)
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
    }
}
