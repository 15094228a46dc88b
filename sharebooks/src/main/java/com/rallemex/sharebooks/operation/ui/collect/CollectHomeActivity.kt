/*
 * Hosts a two-tab pager, with the collection hall list first and the followed list second, plus a
 * search button in the title bar. The search button opens CollectBookSearchActivity for a result,
 * with type "2" and request code 1. onActivityResult takes the returned text and passes it to the
 * hall fragment, which reloads its list filtered by that text.
 */
package com.rallemex.sharebooks.operation.ui.collect

import android.app.Activity
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseActivity
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter

class CollectHomeActivity : AbstractBaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_library_home

    override fun initView() {

        initStatusBar(findViewById(R.id.all_title_bar))

        initViewPager(this, findViewById(R.id.view_pager)
                , findViewById<TabLayout>(R.id.tab_layout), getFragmentInfos())
        findViewById<TextView>(R.id.txt_bar_title).text = "藏书中心"
        findViewById<ImageButton>(R.id.radio_image).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.radio_image).setImageResource(R.mipmap.icon_search1)
        // Request code 1 here must match the check in onActivityResult.
        RxViewUtils.throttleFirstClick(findViewById(R.id.radio_image), object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(v: View) {
                startActivity(this@CollectHomeActivity, CollectBookSearchActivity::class.java
                        , arrayOf(CollectBookSearchActivity.TYPE), arrayOf(2.toString()), 1)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (1 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            //搜索回调
            val strExtra = data.getStringExtra("data")
            if (!TextUtils.isEmpty(strExtra)) {
                // Switches to the first tab, where the hall fragment sits, before passing it the
                // search term.
                findViewById<ViewPager>(R.id.view_pager).currentItem = 0
                // The term goes only to a CollectHomeFragment found in the adapter's fragment
                // property; any other fragment there is left untouched.
                when (val fragment = (findViewById<ViewPager>(R.id.view_pager).adapter as ViewPagerAdapter).fragment) {
                    is CollectHomeFragment -> {
                        fragment.refreshOfContent(strExtra)
                    }
                }
            }

        }
    }

    /**
     * Tab order fixes the indices, so the hall is index 0, which onActivityResult relies on.
     */
    private fun getFragmentInfos(): ArrayList<FragmentInfo> {

        return arrayListOf(FragmentInfo("藏书大厅", CollectHomeFragment::class.java),
                FragmentInfo("我的关注", CollectRaryByFollowFragment::class.java))
    }
}
