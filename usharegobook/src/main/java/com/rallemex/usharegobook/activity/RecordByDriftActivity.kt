/*
 * Sets up a two-page drift record screen on BaseViewPagerActivity by returning the views that the
 * base class asks for: two tab frames, two labels, a sliding bar, the view pager and two fragment
 * entries. All of these views come from a lazily inflated binding. Both pages use
 * RecordByDriftFragment, and the frame, label and fragment lists keep the same order, zero then
 * one. currentItem stays 0, and no LiveData is observed.
 */
package com.rallemex.usharegobook.activity

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseViewPagerActivity
import com.rallemex.usharegobook.databinding.ActivityRecordByDriftBinding
import com.rallemex.usharegobook.fragment.RecordByDriftFragment
import com.rallemex.usharegobook.model.EmptyModel
import com.rallemex.usharegobook.view.ViewPagerSlidingBarView
import com.rallemex.usharegobook.viewpager.FragmentInfo

/**
 * 记录-漂流
 */

class RecordByDriftActivity : BaseViewPagerActivity<EmptyModel>() {
    /**
     * Nothing here writes to this, so getCurrentItem always returns 0.
     */
    private var currentItem = 0

    override fun getPageScrolledClick(): List<FrameLayout> {
        return listOf(mViewBinding.flZero, mViewBinding.flOne)
    }

    override fun getPageScrolledTextView(): List<TextView> {
        return listOf(mViewBinding.tvZero, mViewBinding.tvOne)
    }

    override fun getSildeView(): ViewPagerSlidingBarView {
        return mViewBinding.slideView
    }

    override fun getSildeViewWidthView(): TextView {
        // Unlike the borrow screen, which uses its first label, this screen passes the second
        // label, tvOne, as the width reference for the slide bar.
        return mViewBinding.tvOne
    }

    override fun getCurrentItem(): Int {
        return currentItem
    }

    override fun getViewPager(): ViewPager {
        return mViewBinding.viewPager
    }

    /**
     * A new list is built on each call, and it names the same fragment class twice.
     */
    override fun getFragments(): MutableList<FragmentInfo> {
        return arrayListOf(
            FragmentInfo(RecordByDriftFragment::class.java),
            FragmentInfo(RecordByDriftFragment::class.java)
        )
    }

    override fun getTitleSting(): String {
        return getString(R.string.record_drift)
    }


    /**
     * Returns the lazy binding below, so the layout is inflated on first access and then reused.
     */
    override val mViewBinding: ActivityRecordByDriftBinding get() {
        return viewBinding
    }

    private val viewBinding: ActivityRecordByDriftBinding by lazy {
        ActivityRecordByDriftBinding.inflate(layoutInflater)
    }

    /**
     * Left empty because this screen registers no observers.
     */
    override fun initMutableLiveDataObserve() {

    }


}
