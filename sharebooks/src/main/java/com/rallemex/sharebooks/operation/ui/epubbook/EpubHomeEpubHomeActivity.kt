/*
 * Builds the reading-centre screen: a titled bar, a tabbed view pager with the bookshelf and
 * collection lists, and a download button that opens BookDownListActivity.
 */
package com.rallemex.sharebooks.operation.ui.epubbook

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseActivity
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import com.zhy.autolayout.AutoRelativeLayout

class EpubHomeEpubHomeActivity : AbstractBaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_epub_home_epub_home
    }
    override fun initView() {
        initStatusBar(findViewById<AutoRelativeLayout>(R.id.all_title_bar))
        findViewById<TextView>(R.id.txt_bar_title).setText("阅读中心")
        // Tabs follow the list order: index 0 is the bookshelf (AllEpubBookFragment) and index 1
        // is the collection (CollectBooksFragment).
        initViewPager(this,findViewById(R.id.view_pager),findViewById(R.id.tab_layout), arrayListOf(
                FragmentInfo("我的书架",AllEpubBookFragment::class.java),
                FragmentInfo("我的收藏",CollectBooksFragment::class.java)))
        // The title bar's image button is made visible and given the download icon for this screen
        // only.
        findViewById<ImageButton>(R.id.radio_image).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.radio_image).setImageResource(R.mipmap.ydzx_download)
        // Clicks go through RxViewUtils.throttleFirstClick rather than a plain listener, and each
        // click it passes on starts BookDownListActivity.
        RxViewUtils.throttleFirstClick(findViewById<ImageButton>(R.id.radio_image),object : RxViewUtils.RxViewOnClickListener{
            override fun onClick(v: View?) {
                startActivity(this@EpubHomeEpubHomeActivity, BookDownListActivity::class.java)
            }
        })
    }
}
