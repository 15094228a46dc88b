/*
 * Sets up the reservation screen's title bar and a tab pager of four MyOrderListFragment pages.
 * Each tab gets its own label and one of the strings "1" to "4".
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseActivity
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import kotlinx.android.synthetic.main.activity_my_order_list.*

//我的预约列表页面
class MyOrderListActivity : AbstractBaseActivity() {
    override fun initView() {
        initStatusBar(all_title_bar)
        txt_bar_title.text = "预约"
        // The list order sets the tab order, and each entry pairs a label with the class and its
        // status string.
        initViewPager(this, view_pager, tab_layout, arrayListOf(
                FragmentInfo("已预约", MyOrderListFragment::class.java, 1.toString()),
                FragmentInfo("已取走", MyOrderListFragment::class.java, 2.toString()),
                FragmentInfo("已取消", MyOrderListFragment::class.java, 3.toString()),
                FragmentInfo("已过期", MyOrderListFragment::class.java, 4.toString())))
    }

    override fun setLayoutId(): Int = R.layout.activity_my_order_list
}
