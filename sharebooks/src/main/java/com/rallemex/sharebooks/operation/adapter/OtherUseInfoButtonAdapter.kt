/*
 * Lists book categories for OtherUseInfoActivity, and each row holds its own horizontal
 * RecyclerView of covers fed from the item's book_info. The nested adapter is built once per row
 * view, handed to the activity for setup and clicks, and marked in the view tag. Two flags switch
 * the nested lists and the selection marks for all rows, and each setter triggers a full refresh.
 */
package com.rallemex.sharebooks.operation.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.UseLibraryAllBookListBean
import com.rallemex.sharebooks.operation.ui.home.OtherUseInfoActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 其他人使用区域adapter
 */
class OtherUseInfoButtonAdapter(var activity:OtherUseInfoActivity) : BaseQuickAdapter<UseLibraryAllBookListBean.ContentBean, BaseViewHolder>(R.layout.adapter_use_info_button){

    /* 当前页(adapter)中的列表是否显示出来(默认显示出来) */
    var isShowRecyclerView=true
            /* 当状态发生改变时直接刷新 */
            set(value) {
                field=value
                notifyDataSetChanged()
            }

    /* 决定当前列表是否显示选择框 */
    var isShowCheckButton : Boolean = false

            /* 当状态发生改变的时候 */
            set(value) {
                field=value
                // The check runs after field is assigned, so it tests the new value. Switching the
                // check button off keeps the existing isChecked flags.
                if (isShowCheckButton){
                    /* 如果改变为需要显示选择框，则默认将所有数据处于未选状态 */
                    data.forEach { it.isChecked = false }
                }
                notifyDataSetChanged()
            }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: UseLibraryAllBookListBean.ContentBean?) {
        val recyclerView=helper.getView<RecyclerView>(R.id.recycler_view)
        // The tag is null only on a view's first bind. Recycled rows keep their nested adapter and
        // only receive new data further down.
        if (recyclerView.tag==null){
            /* 如果该view未被存放过(第一次初始化执行该方法)，则创建出adapter，并将adapter放入到view中 */
            val bookCoverNameAdapter=LibRaryBookCoverNameHorizontalAdapter()
            activity.initRecyclerViewHorizontal(recyclerView,bookCoverNameAdapter)
            // Child clicks inside the nested lists also go to the activity.
            bookCoverNameAdapter.onItemChildClickListener=activity
            /* 将adapter存入到当前view中 */
            recyclerView.tag=bookCoverNameAdapter

        }
        if (item!=null){
            helper.run {
                // Names under 10 characters stay whole. Longer ones become the first 8 characters
                // plus "...", so a 12-character name shows as 11 characters. An empty or null name
                // shows 暂无名称.
                val tagName=if (!TextUtils.isEmpty(item.type_name))
                {
                    //截取tabName
                    if (item.type_name!!.length<10) item.type_name!! else item.type_name!!.substring(0,8)+"..."

                } else {"暂无名称"}

                // The count is the size of book_info, so three books show （3）. It shows 0 when
                // book_info is null.
                setText(R.id.type_code,item.type_code).setText(R.id.type_name,tagName).setText(R.id.book_total, "（"+ (item.book_info?.size?:"0")+"）").addOnClickListener(R.id.look_all).addOnClickListener(R.id.book_read)

               val checkButton=getView<TextView>(R.id.check)
               if (item.isChecked){
                   checkButton.setBackgroundResource(R.mipmap.icon_check_yes)
               }else{
                   checkButton.setBackgroundResource(R.mipmap.icon_check_no)
               }

               if (isShowCheckButton){
                   checkButton.visibility=View.VISIBLE
               }else{
                   checkButton.visibility=View.GONE
               }

                if (item.book_info == null || item.book_info?.size == 0 || !isShowRecyclerView) {
                    /* 如果该类型数据中不包含任何关联书本信息 或者 当前页面中的列表都不能显示 */
                    recyclerView.visibility=View.GONE
                } else {
                    /* 如果该类型数据包含有书本 */
                    recyclerView.visibility=View.VISIBLE
                    // Reads the adapter back from the view rather than from the tag, so it depends
                    // on initRecyclerViewHorizontal having attached it; otherwise the cast throws.
                    val mAdapter=recyclerView.adapter as LibRaryBookCoverNameHorizontalAdapter
                    if (mAdapter!=null){
                        // Replacing the contents in place reuses the same nested adapter for
                        // whichever category the recycled row now shows.
                        mAdapter.data.clear()
                        mAdapter.data.addAll(item.book_info!!)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }


}
