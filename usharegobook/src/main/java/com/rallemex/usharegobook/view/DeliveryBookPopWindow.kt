/*
 * Shows a drop-down list of delivery book entries anchored to mDropDownView, with a count header.
 * show fills the header from the list size, with null data counted as 0, binds the list to a new
 * adapter and sends delete-button clicks to the supplied listener. upAll refreshes only the
 * header, so a caller that removes items from data in that listener calls it afterwards to keep
 * the count in step.
 */
package com.rallemex.usharegobook.view

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.DeliveryBagBookAdapter
import com.rallemex.usharegobook.commonsmethods.CommonsViewMethods
import com.rallemex.usharegobook.domain.DeliveryBookRoom
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class DeliveryBookPopWindow(activity: Activity,
                            val mDropDownView: View,
                            var mOnItemChildClickListener: OnItemChildClickListener,
                            val data: MutableList<DeliveryBookRoom>?)
    : BasePopupWindow(activity), CommonsViewMethods {

    /**
     * Set by getPopupContentView; show and upAll both read it, so that method must have run first.
     */
    lateinit var view: View

    override fun getPopupContentView(activity: Activity): View {

        view = mInflater.inflate(R.layout.view_pop_window_delivery_book, null)
        return view;
    }

    fun show() {

        if (isShowing) {
            return
        }

        view.findViewById<TextView>(R.id.all_number)?.text = mActivity.getString(R.string.all_number_brackets, data?.size ?: 0)

        val adapter = DeliveryBagBookAdapter(data)
        initRecyclerView(mActivity, view.findViewById(R.id.recycler_view), adapter)
        adapter.setChildClickViewIds(mOnItemChildClickListener, R.id.delete)//注册点击监听事件

        showAsDropDown(mDropDownView, 0, 0, Gravity.TOP)
    }


    // 刷新总数显示
    fun upAll() {

        view.findViewById<TextView>(R.id.all_number)?.text = mActivity.getString(R.string.all_number_brackets, data?.size ?: 0)
    }
}
