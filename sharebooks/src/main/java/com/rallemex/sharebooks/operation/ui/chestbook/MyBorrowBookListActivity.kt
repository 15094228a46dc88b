/*
 * Shows two tabs, 借书 and 还书, in a view pager. Both tabs use MyBorrowBookListFragment.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseActivity
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import kotlinx.android.synthetic.main.activity_my_borrow_book_list.*

class MyBorrowBookListActivity : AbstractBaseActivity() {

    override fun setLayoutId()=R.layout.activity_my_borrow_book_list

    override fun initView() {
        initStatusBar(all_title_bar)
        txt_bar_title.text="借还"
        // The tabs share one fragment class and differ only by the third FragmentInfo argument,
        // borrow or return.
        initViewPager(this,view_pager,tab_layout,
                arrayListOf(
                        FragmentInfo("借书",MyBorrowBookListFragment::class.java,"borrow"),
                        FragmentInfo("还书",MyBorrowBookListFragment::class.java,"return")
                )
        )
    }

}
