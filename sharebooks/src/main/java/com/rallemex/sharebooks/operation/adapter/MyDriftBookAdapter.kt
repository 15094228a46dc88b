/*
 * Binds drift-book records into rows showing cover, title, author, ISBN, barcode, press and borrow
 * time, and forwards clicks from the checkbox, the two action areas rl_diushi and rl_zhuanjie, and
 * the trajectory view. When tag is 1, the record's state chooses between the action areas and the
 * tv_shensu status text. State 1 toggles them one way, and states 2 to 6 toggle them the other way
 * with a fixed message for each state.
 */
package com.rallemex.sharebooks.operation.adapter

import android.view.View
import android.widget.ImageView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.DriftBookInfoListByCodeBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * tag is only compared with 1; any other value leaves the action areas and status text as the
 * layout or an earlier bind left them.
 */
class MyDriftBookAdapter(var tag:Int) : BaseQuickAdapter<DriftBookInfoListByCodeBean.ContentBean.BookInfoBean,
        BaseViewHolder>(R.layout.adapter_my_drift_book) {


    override fun convert(helper: BaseViewHolder, item: DriftBookInfoListByCodeBean.ContentBean.BookInfoBean?) {
        item?.let {
            GlideUtils.loadImage(mContext, "https://www.bookshare.example/Uploads/"+it.thumb_img, helper.getView<ImageView>(R.id.iv_cover))
            // The book name is shown raw here, without the StringUtils.setBookName step the other
            // list adapters use.
            helper.setText(R.id.tv_book_name, it.book_name)
                    .setText(R.id.tv_book_anthor, it.author)
                    .setText(R.id.isbn,"ISBN  ${it.ISBN}")
                    .setText(R.id.ban_code,"条码号 ${it.ban_code}")
                    .setText(R.id.tv_book_press, "出版社 ${ it.press?:"暂无出版社" }")
                    .setText(R.id.tv_time, "借阅时间：${it.create_time}")
                    .addOnClickListener(R.id.leftCheckbox)
                    .addOnClickListener(R.id.rl_diushi)
                    .addOnClickListener(R.id.rl_zhuanjie)
                    .addOnClickListener(R.id.drift_trajectory)

            if (tag == 1){
                // State 1 passes true for both action areas and false for tv_shensu; states 2 to 6
                // reverse these flags and write their own message, and any state outside 1 to 6
                // changes nothing.
                when (it.state){
                    1 ->{
                        ViewUtils.setGone(true,helper.getView<View>(R.id.rl_diushi),helper.getView(R.id.rl_zhuanjie))
                        ViewUtils.setGone(false,helper.getView(R.id.tv_shensu))
                    }
                    2 ->{
                        ViewUtils.setGone(false,helper.getView<View>(R.id.rl_diushi),helper.getView(R.id.rl_zhuanjie))
                        ViewUtils.setGone(true,helper.getView(R.id.tv_shensu))
                        // From here on, the only difference between the branches is the message
                        // written into tv_shensu.
                        helper.setText(R.id.tv_shensu,"书籍已经归还")
                    }

                    3 ->{
                        ViewUtils.setGone(false,helper.getView<View>(R.id.rl_diushi),helper.getView(R.id.rl_zhuanjie))
                        ViewUtils.setGone(true,helper.getView(R.id.tv_shensu))
                        helper.setText(R.id.tv_shensu,"书籍已转借他人")
                    }

                    4 ->{
                        ViewUtils.setGone(false,helper.getView<View>(R.id.rl_diushi),helper.getView(R.id.rl_zhuanjie))
                        ViewUtils.setGone(true,helper.getView(R.id.tv_shensu))
                        helper.setText(R.id.tv_shensu,"丢失申请中")
                    }

                    5 ->{
                        ViewUtils.setGone(false,helper.getView<View>(R.id.rl_diushi),helper.getView(R.id.rl_zhuanjie))
                        ViewUtils.setGone(true,helper.getView(R.id.tv_shensu))
                        helper.setText(R.id.tv_shensu,"丢失申请成功")
                    }

                    6 ->{
                        ViewUtils.setGone(false,helper.getView<View>(R.id.rl_diushi),helper.getView(R.id.rl_zhuanjie))
                        ViewUtils.setGone(true,helper.getView(R.id.tv_shensu))
                        helper.setText(R.id.tv_shensu,"丢失申请未通过")
                    }

                }

            }
        }
    }
}
