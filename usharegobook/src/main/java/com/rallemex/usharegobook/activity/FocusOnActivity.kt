/*
 * Two-page pager screen showing FocusOnMyListFragment and FocusOnMeListFragment. The base class
 * builds the pages from these getters. The lists are matched by index: the first click view, the
 * first text view and the first fragment form one tab. The starting page comes from the "position"
 * string extra and defaults to 0 when it is absent.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseViewPagerActivity
import com.rallemex.usharegobook.databinding.ActivityFocusOnBinding
import com.rallemex.usharegobook.fragment.FocusOnMeListFragment
import com.rallemex.usharegobook.fragment.FocusOnMyListFragment
import com.rallemex.usharegobook.model.EmptyModel
import com.rallemex.usharegobook.view.ViewPagerSlidingBarView
import com.rallemex.usharegobook.viewpager.FragmentInfo

/**
 * 我关注的界面
 */
class FocusOnActivity : BaseViewPagerActivity<EmptyModel>() {
    override val mViewBinding: ActivityFocusOnBinding by lazy { ActivityFocusOnBinding.inflate(layoutInflater) }
    /**
     * Renames the property's JVM getter so it does not clash with the overridden getCurrentItem()
     * method.
     */
    @get:JvmName("positionOfIntent")
    private val currentItem by lazy {
        intent.getStringExtra("position")?.toInt() ?: 0
    }

    override fun getPageScrolledClick(): List<View> {
        // The order must match getPageScrolledTextView and getFragments, because tab i selects
        // page i.
        return listOf<View>(mViewBinding.flMyFocus, mViewBinding.flFocusOfMe)
    }

    override fun getPageScrolledTextView(): List<TextView> {
        return listOf<TextView>(mViewBinding.myFocus, mViewBinding.focusOfMe)
    }

    override fun getFragments(): List<FragmentInfo> {
        return listOf(
            FragmentInfo(FocusOnMyListFragment::class.java),
            FragmentInfo(FocusOnMeListFragment::class.java)
        )
    }


    override fun getSildeView(): ViewPagerSlidingBarView {
        return mViewBinding.slideView
    }

    /**
     * The first tab's label is the view this getter gives as the sliding bar's width view.
     */
    override fun getSildeViewWidthView(): View {
        return mViewBinding.myFocus
    }

    override fun getViewPager(): ViewPager {
        return mViewBinding.viewPager
    }

    override fun getCurrentItem(): Int {
        return currentItem
    }

    override fun getTitleSting(): String {
        return getString(R.string.my_focus)
    }

    /**
     * Left empty because this screen observes no LiveData.
     */
    override fun initMutableLiveDataObserve() {

    }
}
