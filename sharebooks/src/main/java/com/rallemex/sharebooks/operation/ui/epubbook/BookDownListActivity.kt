/*
 * Shows the e-book download centre as two tabs built from the same fragment class: one for
 * downloads in progress and one for download history. A clear-records button is shown only while
 * the history tab is selected. Tapping it opens a confirmation dialog, and confirming calls clean
 * on the fragment the adapter returns. The pager adapter must exist before the click handler is
 * wired, because that handler captures it.
 */
package com.rallemex.sharebooks.operation.ui.epubbook

import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseActivity
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.empty.EmptyOnPageChangeListener
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import kotlinx.android.synthetic.main.activity_book_down_list.*

/**
 * 下载电子书
 */
class BookDownListActivity : AbstractBaseActivity() {
    override fun initView() {
        initStatusBar(all_title_bar)
        txt_bar_title.text = "下载中心"
        // Both entries use BookDownListFragment and differ only by the DOWNING or COMPLETE
        // argument, so their order sets the tab indices that the page listener checks.
        val viewPagerAdapter = initViewPager(
            this,
            view_pager,
            tab_layout,
            arrayListOf(
                FragmentInfo("正在下载", BookDownListFragment::class.java, BookDownListFragment.DOWNING),
                FragmentInfo("下载历史", BookDownListFragment::class.java, BookDownListFragment.COMPLETE)
            )
        )
        radio_ok.text = "清空记录"
        // The button starts hidden because the pager opens on index 0, the downloading tab, and
        // onPageSelected fires only when the selection changes.
        radio_ok.visibility = View.GONE
        view_pager.addOnPageChangeListener(object : EmptyOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Index 1 is the second FragmentInfo, the COMPLETE history tab. Only selecting
                // that tab reveals the clear button.
                if (position == 1) {
                    radio_ok.visibility = View.VISIBLE
                } else {
                    radio_ok.visibility = View.GONE
                }
            }
        })
        // Goes through RxViewUtils.throttleFirstClick instead of a plain click listener.
        RxViewUtils.throttleFirstClick(radio_ok, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                CommonDialog(
                    this@BookDownListActivity, "你确定要清空记录吗?",
                    object : CallBack {// 0 yes  1 no
                        override fun doNext(t: Int) {
                            // Per the inline note, the dialog passes 0 for yes; any other value
                            // leaves the records untouched.
                            if (t == 0) {
                                // clean() runs only when the fragment the adapter returns is a
                                // BookDownListFragment. It clears just that fragment's list.
                                val fragment =
                                    (viewPagerAdapter as ViewPagerAdapter).fragment
                                if (fragment is BookDownListFragment) {
                                    fragment.clean()
                                }
                            }
                        }
                    }).show()
            }
        })
    }

    // This layout provides the synthetic views initView uses, such as view_pager, tab_layout and
    // radio_ok.
    override fun setLayoutId(): Int {
        return R.layout.activity_book_down_list
    }
}
