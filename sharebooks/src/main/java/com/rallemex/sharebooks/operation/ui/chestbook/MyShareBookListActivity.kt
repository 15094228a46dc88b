/*
 * Shows the current user's book-record screen: a title bar and a view pager with two tabs, both
 * hosting MyShareBookListFragment and differing only in their label strings, which match the keys
 * the fragment compares to choose its request type.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseActivity
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import kotlinx.android.synthetic.main.activity_my_share_book_list.*

class MyShareBookListActivity : AbstractBaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_my_share_book_list
    }

    override fun initView() {
        initStatusBar(all_title_bar)
        txt_bar_title.text = "共享"
        // Both entries reuse one fragment class, so the label strings "分享" and "换书" are all that
        // tells the two pages apart.
        initViewPager(
            this,
            view_pager,
            tab_layout,
            arrayListOf(
                FragmentInfo(
                    "分享",
                    MyShareBookListFragment::class.java,
                    "分享"
                ),
                FragmentInfo(
                    "换书",
                    MyShareBookListFragment::class.java,
                    "换书"
                )
            )
        )

    }
}
