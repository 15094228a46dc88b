/*
 * Hosts a two-tab pager, the collect-book hall list and the user's followed list, with a shared
 * search box above it. The base pager class wires the two tab labels, their click areas and the
 * sliding bar to the pager through the getters here, and the lists returned must stay in the same
 * order as getFragments. A search action only refreshes the first tab, and changing tabs clears
 * the search text.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseViewPagerActivity
import com.rallemex.usharegobook.databinding.ActivityCollectBookBinding
import com.rallemex.usharegobook.databinding.FragmentListBinding
import com.rallemex.usharegobook.fragment.CollectBookHallListFragment
import com.rallemex.usharegobook.fragment.FocusOnMyBookListFragment
import com.rallemex.usharegobook.model.EmptyModel
import com.rallemex.usharegobook.util.IMEUtils
import com.rallemex.usharegobook.view.ViewPagerSlidingBarView
import com.rallemex.usharegobook.viewpager.FragmentInfo

class CollectBookActivity : BaseViewPagerActivity<EmptyModel>() {
    override val mViewBinding: ActivityCollectBookBinding by lazy {
        ActivityCollectBookBinding.inflate(layoutInflater)
    }

    override fun init() {
        super.init()
        mViewBinding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                IMEUtils.hideSoftInput(mViewBinding.editText)
                // Only the first tab reacts to search; on the second the action just hides the
                // keyboard.
                if (mViewBinding.viewPager.currentItem == 0) {
                    ((supportFragmentManager.fragments[0] as CollectBookHallListFragment)
                        .mViewBinding as FragmentListBinding).refreshLayout.autoRefresh()
                }
                // Returning true consumes the search action; other actions fall through to default
                // handling.
                true
            } else {
                false
            }

        }
    }

    /**
     * The pager starts on the collect-book tab.
     */
    override fun getCurrentItem() = 0

    override fun initMutableLiveDataObserve() {

    }

    override fun getViewPager(): ViewPager =
        mViewBinding.viewPager
    override fun getSildeViewWidthView(): TextView =
        mViewBinding.collectBook
    override fun getSildeView(): ViewPagerSlidingBarView =
        mViewBinding.slideView
    /**
     * Index-aligned with getFragments: the first area selects the hall list, the second the
     * followed list.
     */
    override fun getPageScrolledClick(): List<View> =
        listOf(
            mViewBinding.flCollectBook,
            mViewBinding.flMyFocus,
        )
    override fun getPageScrolledTextView(): List<TextView> =
        listOf(
            mViewBinding.collectBook,
            mViewBinding.myFocus,
        )

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Clears the query so text typed for one tab is not left in the box on the other.
        mViewBinding.editText.setText("")
    }

    override fun getFragments(): List<FragmentInfo> =
        listOf(
            FragmentInfo(CollectBookHallListFragment::class.java),
            FragmentInfo(FocusOnMyBookListFragment::class.java),
        )
    override fun getTitleSting(): String? {
        return getString(R.string.collect_book_center)
    }

}
