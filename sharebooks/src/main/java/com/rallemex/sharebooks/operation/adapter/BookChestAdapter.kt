/*
 * Binds book-chest listings in a grid whose span lookup makes some positions full width and others
 * a single span. convert asks the span size for each position and fills either the horizontal card
 * or the vertical tile, hiding the other one. The constructor flags drive the action text: order
 * is compared with Constant.YES, use_type_state chooses between the drift, borrow, exchange and
 * sell wording, and case_type toggles the action button. position records one expanded row whose
 * operation panel is visible, and setPositions moves or clears it. Each card's label tags go in a
 * nested horizontal list whose adapter is created once per view and refilled on every bind.
 */
package com.rallemex.sharebooks.operation.adapter

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BookChestListBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BookChestAdapter constructor(
        var order: String,
        var use_type_state: String,
        var case_type: Int) :
        BaseQuickAdapter<BookChestListBean.ContentBean, BaseViewHolder>(R.layout.adapter_chest_book_list) {

    /**
     * Holds the index of the expanded row, or -1 when none is expanded. convert compares it with
     * layoutPosition to show ll_operation.
     */
    var position: Int = -1


    /**
     * Works as a toggle. Passing the expanded index collapses it. Passing another valid index
     * moves the expansion there and rebinds both rows; for example, with 2 expanded, passing 5
     * rebinds 5 and 2. Passing an index outside the data collapses whatever was expanded.
     */
    fun setPositions(position: Int) {
        if (position == this.position) {
            val temp = this.position
            this.position = -1
            notifyItemChanged(temp)
        } else {
            // The range runs from 0 to data.size - 1. It is empty when there is no data, so every
            // call then takes the clearing branch.
            if (position in 0..(data.size - 1)) {
                val temp = this.position
                this.position = position
                // Both the newly expanded row and the previous one are rebound, so at most one
                // operation panel stays open.
                notifyItemChanged(this@BookChestAdapter.position)
                notifyItemChanged(temp)
            } else {
                val temp = this.position
                this.position = -1
                notifyItemChanged(temp)
            }
        }

    }

    override fun convert(helper: BaseViewHolder, item: BookChestListBean.ContentBean?) {
        // The cast requires the bound RecyclerView to use a GridLayoutManager, and any other
        // manager throws. Positions whose span is neither the full span count nor 1 are left
        // unbound.
        val manager = recyclerView.layoutManager as GridLayoutManager
        //设置不同的布局样式
        if (manager.spanSizeLookup.getSpanSize(helper.layoutPosition) == manager.spanCount) {


            if (null != item) {

                // In the full-width card, the price shows only in sell mode and ll_operation shows
                // only on the expanded row. The visibility of state set here is overwritten
                // further down by the order branch.
                helper.setGone(R.id.horizontal_view, true)
                        .setGone(R.id.vertical_view, false)
                        .setText(R.id.book_name, StringUtils.setBookName(item.book_name))
                        .setText(R.id.press, item.press) //出版社
                        .setText(R.id.book_author, item.author) //作者
                        .setGone(R.id.ll_operation, if (helper.layoutPosition == position) true else false)
                        .setText(R.id.book_chest_name, item.door_id)
                        .setGone(R.id.state, if (case_type == 1) true else false)
                        .setText(R.id.book_price, "￥" + item.price)
                        .setGone(R.id.book_price, if (use_type_state == "sell") true else false)
                        .addOnClickListener(R.id.itme_conent)
                        .addOnClickListener(R.id.state)
                        .addOnClickListener(R.id.look_details)

                //插入图片
                GlideUtils.loadImage(mContext, "https://www.bookshare.example/Uploads/" + item.thumb_img, helper.getView(R.id.book_cover))


                // This local view is the nested label list, and it shadows the adapter's own
                // recyclerView property for the rest of the block.
                val recyclerView: RecyclerView = helper.getView(R.id.book_type_list)

                //获取分类
                val label = item.label
                if (label != null) {
                    if (label.isEmpty()) {
                        //不显示label
                        recyclerView.visibility = View.GONE
                    } else {
                        //显示label
                        recyclerView.visibility = View.VISIBLE
                        // The tag marks a view whose label adapter is already attached, so the
                        // setup runs once per recycled view. bindToRecyclerView installs the
                        // adapter, which makes the cast below valid.
                        if (recyclerView.tag == null) {
                            val bookTypeLineAdapter = BookTypeLineAdapter()
                            initRecyclerViewHorizontal(recyclerView, bookTypeLineAdapter)
                            recyclerView.tag = bookTypeLineAdapter
                        }
                        val bookTypeLineAdapter = recyclerView.adapter as BookTypeLineAdapter
                        // The labels are cleared before refilling so that a recycled view never
                        // keeps tags from the book it showed before.
                        bookTypeLineAdapter.data.clear()
                        bookTypeLineAdapter.data.addAll(label)
                        bookTypeLineAdapter.notifyDataSetChanged()
                    }
                }
                // A null label list is hidden the same way as an empty one.
                if (label == null) {
                    recyclerView.visibility = View.GONE
                }

                // In order mode the button is hidden for sell listings. Its text comes from
                // is_make: 1 gives "已预约", 2 gives "被预约", and any other value gives the reserve
                // prompt.
                if (order == Constant.YES) {
                    helper.setGone(R.id.state, if (use_type_state == "sell") false else true)
                            .setText(R.id.state, when (item.is_make) {
                                1 -> "已预约"
                                2 -> "被预约"
                                else -> "预约"

                            })
                } else {
                    // Outside order mode the button is always shown. For is_make other than 1 or 2
                    // the verb follows use_type_state; for example, "borrow" gives "借书", and an
                    // unknown mode gives an empty string.
                    helper.setGone(R.id.state, true)
                            .setText(R.id.state, when (item.is_make) {
                                1 -> "已预约"
                                2 -> "被预约"
                                else -> when (use_type_state) {
                                    "drift" -> "取书"
                                    "borrow" -> "借书"
                                    "exchange" -> "换书"
                                    "sell" -> "购买"
                                    else -> ""
                                }

                            })
                }
            }
        } else if (manager.spanSizeLookup.getSpanSize(helper
                        .layoutPosition) == 1) {
            // Single-span tiles show vertical_view and hide horizontal_view. vertical_submit is
            // visible only when case_type is 1.
            if (null != item) {
                //竖着布局
                helper.setGone(R.id.horizontal_view, false)
                        .setGone(R.id.vertical_view, true)
                        .setText(R.id.vertical_book_name, StringUtils.setBookName(item.book_name))
                        .setGone(R.id.vertical_submit, if (case_type == 1) true else false)
                        .addOnClickListener(R.id.itme_conent)
                        .addOnClickListener(R.id.vertical_submit)
                        .setText(R.id.vertical_door_id, item.door_id)

                GlideUtils.loadImage(mContext, "https://www.bookshare.example/Uploads/" + item.thumb_img, helper.getView(R.id.vertical_book_cover))
                // In order mode a sell listing ignores is_make and always offers the details text.
                if (order == Constant.YES) {
                    if (use_type_state != "sell") {
                        helper.setText(R.id.vertical_submit, when (item.is_make) {
                            1 -> "已预约"
                            2 -> "被预约"
                            else -> "预约"
                        })
                    } else {
                        //在售
                        helper.setText(R.id.vertical_submit, "查看详情")
                    }

                } else {
                    // Outside order mode the sell wording includes the price; for example, a price
                    // of 12.5 shows "￥12.5 购买".
                    helper.setText(R.id.vertical_submit, when (item.is_make) {
                        1 -> "已预约"
                        2 -> "被预约"
                        else -> when (use_type_state) {
                            "drift" -> "取书"
                            "borrow" -> "借书"
                            "exchange" -> "换书"
                            "sell" -> "￥" + item.price + " 购买"
                            else -> ""
                        }
                    })
                }
            }
        }


    }


    /**
     * Sets up a horizontal label strip. Nested scrolling is turned off so the strip does not take
     * scroll events from the outer list, and bindToRecyclerView attaches the adapter with a
     * fade-in load animation.
     */
    private fun initRecyclerViewHorizontal(recyclerView: RecyclerView, adapter: BaseQuickAdapter<*, *>) {
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.isNestedScrollingEnabled = false
        adapter.bindToRecyclerView(recyclerView)
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
    }


}
