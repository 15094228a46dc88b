/*
 * Binds a book's drift log to a list where each row shows one of three layouts, chosen by position
 * modulo 3. The layouts are cl_view0 to cl_view2, each with matching head, name and content views
 * suffixed 0 to 2. For each entry, convert picks the layout and loads the circle-cropped head
 * image. It then writes a two-line text of time and event and colors the user names in it, either
 * through the setColor extension or a direct ViewUtils call. The colored ranges are computed from
 * string lengths, so they depend on the exact wording of each event template.
 */
package com.rallemex.sharebooks.operation.adapter

import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.DriftIngTrackBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 描述：漂流轨迹adapter
 */

class DriftingTrackAdapter :
        BaseQuickAdapter<DriftIngTrackBean.ContentBean.DriftLogBean, BaseViewHolder>(R.layout.adapter_drifiing) {

    /**
     * Rows are recycled, so every branch sets the visibility of all three containers and of its
     * head image again instead of relying on layout defaults; a null item only switches the layout
     * and writes no text or image.
     */
    override fun convert(helper: BaseViewHolder, item: DriftIngTrackBean.ContentBean.DriftLogBean?) {
        //分成三个视图显示的三个item
        when (helper.layoutPosition % 3) {
            // Positions 0, 3, 6 and so on use the first layout; the other two branches repeat
            // these steps against the _1 and _2 view ids.
            0 -> {
                //显示第0个item，隐藏另外两个item
                ViewUtils.setGone(true, helper.getView(R.id.cl_view0))
                // true shows cl_view0 and false hides the other two; both calls are needed because
                // a recycled row may have been showing a different layout.
                ViewUtils.setGone(false, helper.getView(R.id.cl_view1), helper.getView(R.id.cl_view2))
                item?.let {
                    // The head image is loaded for every node, including those below that hide
                    // iv_head.
                    GlideUtils.loadImageCircleCrop(mContext, it.convert_head_img, helper.getView(R.id.iv_head_0))
                    // node selects the event wording; only the values 1 to 4 are handled.
                    when (it.node) {
                        //1.扫码借阅
                        1 -> {
                            // Borrow: the head is visible and the text reads time, newline,
                            // borrower, ' 从 ', lender, 扫码借阅. That separator is three characters,
                            // which is why 3 is passed as the gap to setColor.
                            helper.setText(R.id.tv_name_0, it.convert_username)
                                    .setGone(R.id.iv_head_0, true)
                                    .setText(R.id.tv_content_0, "${it.create_time}\n${it.convert_username} 从 ${it.source_username} 扫码借阅")
                            val tv = helper.getView<TextView>(R.id.tv_content_0)
                            // convert_username comes first in this sentence, so it is s1 and
                            // source_username is s2; the argument order must follow the template
                            // or the wrong span gets colored.
                            it.setColor(tv, tv.text.toString(), it.convert_username, it.source_username, 3)
                        }
                        //2.扫码归还
                        2 -> {
                            // Return: the head is hidden and the source user is named before the
                            // converting user, joined by ' 通过扫码归还至 ', which is nine characters
                            // counting its two spaces.
                            helper.setText(R.id.tv_name_0, it.convert_username)
                                    .setGone(R.id.iv_head_0, false)
                                    .setText(R.id.tv_content_0, "${it.create_time}\n${it.source_username} 通过扫码归还至 ${it.convert_username}")
                            val tv = helper.getView<TextView>(R.id.tv_content_0)
                            // Here source_username is s1 and convert_username is s2, following the
                            // sentence order, and 9 is the separator length.
                            it.setColor(tv, tv.text.toString(), it.source_username, it.convert_username, 9)
                        }
                        //3.扫码转借
                        3 -> {
                            // Transfer: same as return except the head is shown; ' 通过扫码转借给 ' is
                            // also nine characters, so the same gap of 9 applies.
                            helper.setText(R.id.tv_name_0, it.convert_username)
                                    .setGone(R.id.iv_head_0, true)
                                    .setText(R.id.tv_content_0, "${it.create_time}\n${it.source_username} 通过扫码转借给 ${it.convert_username}")
                            val tv = helper.getView<TextView>(R.id.tv_content_0)
                            it.setColor(tv, tv.text.toString(), it.source_username, it.convert_username, 9)
                        }
                        //4.归还至图书馆
                        4 -> {
                            // Return to the library: the name slot shows the fixed 图书馆 label
                            // instead of a user, and the head is hidden.
                            helper.setText(R.id.tv_name_0, "图书馆")
                                    .setGone(R.id.iv_head_0, false)
                                    .setText(R.id.tv_content_0, "${it.create_time}\n${it.source_username} 归还至图书馆")
                            val tv = helper.getView<TextView>(R.id.tv_content_0)
                            // Only one name appears here, so ViewUtils is called directly with a
                            // single range from the character after the newline to the end of
                            // source_username; a 16-character time and a 4-character name give 17
                            // to 21.
                            ViewUtils.setTextViewColor(mContext, tv, R.color.colorAccent, (it.create_time?.length ?: 0) + 1, (it.create_time?.length ?: 0) + (it.source_username?.length
                                    ?: 0) + 1)
                        }
                    }
                }
            }
            // Same steps as the first branch, writing to the _1 views.
            1 -> {
                //显示第1个item，隐藏另外两个item
                ViewUtils.setGone(true, helper.getView(R.id.cl_view1))
                ViewUtils.setGone(false, helper.getView(R.id.cl_view0), helper.getView(R.id.cl_view2))
                item?.let {
                    GlideUtils.loadImageCircleCrop(mContext, it.convert_head_img, helper.getView(R.id.iv_head_1))
                    when (it.node) {
                        //1.扫码借阅
                        1 -> {
                            helper.setText(R.id.tv_name_1, it.convert_username)
                                    .setGone(R.id.iv_head_1, true)
                                    .setText(R.id.tv_content_1, "${it.create_time}\n${it.convert_username} 从 ${it.source_username} 扫码借阅")
                            val tv = helper.getView<TextView>(R.id.tv_content_1)
                            it.setColor(tv, tv.text.toString(), it.convert_username, it.source_username, 3)
                        }
                        //2.扫码归还
                        2 -> {
                            helper.setText(R.id.tv_name_1, it.convert_username)
                                    .setGone(R.id.iv_head_1, false)
                                    .setText(R.id.tv_content_1, "${it.create_time}\n${it.source_username} 通过扫码归还至 ${it.convert_username}")
                            val tv = helper.getView<TextView>(R.id.tv_content_1)
                            it.setColor(tv, tv.text.toString(), it.source_username, it.convert_username, 9)
                        }
                        //3.扫码转借
                        3 -> {
                            helper.setText(R.id.tv_name_1, it.convert_username)
                                    .setGone(R.id.iv_head_1, true)
                                    .setText(R.id.tv_content_1, "${it.create_time}\n${it.source_username} 通过扫码转借给 ${it.convert_username}")
                            val tv = helper.getView<TextView>(R.id.tv_content_1)
                            it.setColor(tv, tv.text.toString(), it.source_username, it.convert_username, 9)
                        }
                        //4.归还至图书馆
                        4 -> {
                            helper.setText(R.id.tv_name_1, "图书馆")
                                    .setGone(R.id.iv_head_1, false)
                                    .setText(R.id.tv_content_1, "${it.create_time}\n${it.source_username} 归还至图书馆")
                            val tv = helper.getView<TextView>(R.id.tv_content_1)
                            ViewUtils.setTextViewColor(mContext, tv, R.color.colorAccent, (it.create_time?.length ?: 0) + 1, (it.create_time?.length ?: 0) + (it.source_username?.length
                                    ?: 0) + 1)
                        }
                    }
                }
            }
            // Same steps again, writing to the _2 views.
            2 -> {
                //显示第2个item，隐藏另外两个item
                ViewUtils.setGone(true, helper.getView(R.id.cl_view2))
                ViewUtils.setGone(false, helper.getView(R.id.cl_view0), helper.getView(R.id.cl_view1))
                item?.let {
                    GlideUtils.loadImageCircleCrop(mContext, it.convert_head_img, helper.getView(R.id.iv_head_2))
                    when (it.node) {
                        //1.扫码借阅
                        1 -> {
                            helper.setText(R.id.tv_name_2, it.convert_username)
                                    .setGone(R.id.iv_head_2, true)
                                    .setText(R.id.tv_content_2, "${it.create_time}\n${it.convert_username} 从 ${it.source_username} 扫码借阅")
                            val tv = helper.getView<TextView>(R.id.tv_content_2)
                            it.setColor(tv, tv.text.toString(), it.convert_username, it.source_username, 3)
                        }
                        //2.扫码归还
                        2 -> {
                            helper.setText(R.id.tv_name_2, it.convert_username)
                                    .setGone(R.id.iv_head_2, false)
                                    .setText(R.id.tv_content_2, "${it.create_time}\n${it.source_username} 通过扫码归还至 ${it.convert_username}")
                            val tv = helper.getView<TextView>(R.id.tv_content_2)
                            it.setColor(tv, tv.text.toString(), it.source_username, it.convert_username, 9)
                        }
                        //3.扫码转借
                        3 -> {
                            helper.setText(R.id.tv_name_2, it.convert_username)
                                    .setGone(R.id.iv_head_2, true)
                                    .setText(R.id.tv_content_2, "${it.create_time}\n${it.source_username} 通过扫码转借给 ${it.convert_username}")
                            val tv = helper.getView<TextView>(R.id.tv_content_2)
                            it.setColor(tv, tv.text.toString(), it.source_username, it.convert_username, 9)
                        }
                        //4.归还至图书馆
                        4 -> {
                            helper.setText(R.id.tv_name_2, "图书馆")
                                    .setGone(R.id.iv_head_2, false)
                                    .setText(R.id.tv_content_2, "${it.create_time}\n${it.source_username} 归还至图书馆")
                            val tv = helper.getView<TextView>(R.id.tv_content_2)
                            ViewUtils.setTextViewColor(mContext, tv, R.color.colorAccent, (it.create_time?.length ?: 0) + 1, (it.create_time?.length ?: 0) + (it.source_username?.length
                                    ?: 0) + 1)
                        }
                    }
                }
            }
        }

        // All three content views are registered on every bind, whichever layout is visible; taps
        // reach the adapter's item child click listener with the tapped view's id.
        helper.addOnClickListener(R.id.tv_content_0)
                .addOnClickListener(R.id.tv_content_1)
                .addOnClickListener(R.id.tv_content_2)

    }

    //漂流单点击文字颜色处理
    private fun DriftIngTrackBean.ContentBean.DriftLogBean.setColor(textView: TextView, content: String?, s1: String?, s2: String?, type: Int) {
        // Colors two spans: s1 starts one past the time, skipping the newline, and runs for its
        // own length; s2 starts after s1 plus the type-character separator. For a 16-character
        // time, 3-character s1, type 3 and 4-character s2, the spans are 17 to 20 and 23 to 27. A
        // null string counts as length 0.
        ViewUtils.setTextViewColor(mContext, textView,
                R.color.colorAccent, (create_time?.length ?: 0) + 1, (create_time?.length ?: 0) + (s1?.length ?: 0)
                + 1, R.color.colorAccent, (create_time?.length ?: 0) + (s1?.length ?: 0) + type + 1,
                (create_time?.length ?: 0) + (s1?.length ?: 0) + type + (s2?.length ?: 0) + 1)
    }

}
