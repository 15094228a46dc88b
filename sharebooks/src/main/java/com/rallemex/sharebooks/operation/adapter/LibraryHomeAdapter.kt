/*
 * Lists library owners on the library home screen with avatar, nickname, collection totals, follow
 * state, up to three book covers and a nested horizontal row of hobby tags. Each bind fills fixed
 * views from one ContentBean. The nested RecyclerView gets a BookTypeAdapter once per recycled
 * holder, which is kept in its tag, and later binds only replace that adapter's data. Several
 * buttons and covers are registered as child clicks. The follow and submit buttons appear only on
 * other users' entries.
 */
package com.rallemex.sharebooks.operation.adapter

import android.annotation.SuppressLint
import android.support.annotation.IdRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.LibraryHomeListBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@SuppressLint("WrongConstant")
class LibraryHomeAdapter(var userId: String) : BaseQuickAdapter<LibraryHomeListBean.ContentBean, BaseViewHolder>(R.layout.adapter_library_book_fragment) {
    override fun convert(helper: BaseViewHolder, item: LibraryHomeListBean.ContentBean?) {
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_book_cover)
        // Runs only for a holder that has not been set up yet, even when item is null.
        if (recyclerView.tag == null) {
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.setHasFixedSize(true)
            val horizontalAdapter = BookTypeAdapter()
            horizontalAdapter.bindToRecyclerView(recyclerView)
            horizontalAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
            recyclerView.adapter = horizontalAdapter
            recyclerView.tag = horizontalAdapter
        }
        if (item != null) {
            GlideUtils.loadImageCircleCrop(mContext, item.head_img, helper.getView(R.id.library_user_circle))
            helper.setText(R.id.library_user_name, item.nickname)
                    .setText(R.id.book_total, "收藏${item.book_single_num}个书单 共${item.total_library}本藏书")
                    .setEnabled(R.id.attention_btn, item.is_attention == 3)
                    .setText(R.id.book_type_code, "${item.type_code} ${item.type_name}")
                    .addOnClickListener(R.id.book_single)
                    .addOnClickListener(R.id.submit_click)
                    .addOnClickListener(R.id.book_item)
                    .addOnClickListener(R.id.library_user_circle)
                    .setGone(R.id.attention_btn, userId != item.other_user_guid)
                    .setGone(R.id.submit_click, userId != item.other_user_guid)
                    .setText(R.id.attention_btn, when (item.is_attention) {
                        1 -> "相互关注"
                        2 -> "已关注"
                        3 -> "关注"
                        else -> "未知状态"
                    })
            val book_info = item.book_info
            // With no book entries, the cover strip, the type code and the book list entry are all
            // hidden.
            if (book_info == null) {
                helper.setGone(R.id.ll_book_covers, false)
                        .setGone(R.id.book_type_code, false)
                        .setGone(R.id.book_single, false)
            } else if (book_info.size == 0) {
                helper.setGone(R.id.ll_book_covers, false)
                        .setGone(R.id.book_type_code, false)
                        .setGone(R.id.book_single, false)
            } else {
                helper.setGone(R.id.ll_book_covers, true)
                        .setGone(R.id.book_type_code, true)
                        .setGone(R.id.book_single, true)
                // Up to three cover slots are filled in order. For example, two entries load slots
                // 0 and 1 and make slot 2 invisible, which keeps its space; entries past the third
                // are not shown.
                if (book_info.size >= 1) {
                    // The chained calls show the slot, register its click and return the image
                    // view for loading.
                    GlideUtils.loadImage(mContext, "https://www.cover-host.example/Uploads/${book_info[0].thumb_img}",
                            helper.setVisible(R.id.book_cover_0, true)
                                    .addOnClickListener(R.id.book_cover_0).getView(R.id.book_cover_0))
                } else {
                    helper.setVisible(R.id.book_cover_0, false)
                }
                if (book_info.size >= 2) {
                    GlideUtils.loadImage(mContext, "https://www.cover-host.example/Uploads/${book_info[1].thumb_img}",
                            helper.setVisible(R.id.book_cover_1, true)
                                    .addOnClickListener(R.id.book_cover_1).getView(R.id.book_cover_1))
                } else {
                    helper.setVisible(R.id.book_cover_1, false)
                }
                if (book_info.size >= 3) {
                    GlideUtils.loadImage(mContext, "https://www.cover-host.example/Uploads/${book_info[2].thumb_img}",
                            helper.setVisible(R.id.book_cover_2, true)
                                    .addOnClickListener(R.id.book_cover_2).getView(R.id.book_cover_2))
                } else {
                    helper.setVisible(R.id.book_cover_2, false)
                }
            }
            val hobby = item.hobby
            if (hobby == null) {
                helper.setGone(R.id.rl_tag, false)
            } else if (hobby.isEmpty()) {
                helper.setGone(R.id.rl_tag, false)
            } else {
                helper.setGone(R.id.rl_tag, true)
                // A null or empty hobby hides the tag row. Otherwise the BookTypeAdapter kept from
                // setup has its list cleared and refilled, then it redraws.
                val horizontalAdapter = recyclerView.adapter as BookTypeAdapter
                if (horizontalAdapter != null) {
                    horizontalAdapter.data.clear()
                    horizontalAdapter.data.addAll(hobby)
                    horizontalAdapter.notifyDataSetChanged()
                }
            }
            if (hobby == null) {
                helper.setGone(R.id.rl_tag, false)
            }
        }

    }

    /**
     * This extension is usable only inside this class, so enabling a view can sit in the holder
     * call chain. It returns the same holder.
     */
    fun BaseViewHolder.setEnabled(@IdRes viewId: Int, value: Boolean): BaseViewHolder {
        (getView<View>(viewId)).isEnabled = value
        return this
    }
}
