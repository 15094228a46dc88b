/*
 * Sets up a two-tab borrow and return record screen by handing the BaseViewPagerActivity base
 * class the views it asks for: two clickable tab frames, their two labels, a sliding bar view, the
 * view pager and two fragment entries. The frame, label and fragment lists each hold two items in
 * the same order, borrow first and remand second. Both pages use RecordListByBorrowFragment. No
 * LiveData is observed here.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseViewPagerActivity
import com.rallemex.usharegobook.databinding.ActivityRecordByBorrowBinding
import com.rallemex.usharegobook.fragment.RecordListByBorrowFragment
import com.rallemex.usharegobook.model.EmptyModel
import com.rallemex.usharegobook.view.ViewPagerSlidingBarView
import com.rallemex.usharegobook.viewpager.FragmentInfo

/**
记录-借阅记录
 */
class RecordByBorrowActivity : BaseViewPagerActivity<EmptyModel>() {

    /**
     * Nothing here writes to this, so getCurrentItem always returns 0.
     */
    private var currentItem = 0

    override fun init() {
        super.init()
    }

    override fun getPageScrolledClick(): List<View> {
        return listOf(
            mViewBinding.flBorrow,
            mViewBinding.flRemand
        )
    }

    /**
     * Lazy, so inflation waits until layoutInflater is usable; every later access reuses the same
     * binding.
     */
    private val viewBinding: ActivityRecordByBorrowBinding by lazy {
        ActivityRecordByBorrowBinding.inflate(layoutInflater)
    }


    override val mViewBinding: ActivityRecordByBorrowBinding get() {
        return viewBinding
    }

    override fun getPageScrolledTextView(): List<TextView> {
        return listOf(
            mViewBinding.borrow,
            mViewBinding.remand
        )
    }

    override fun getSildeView(): ViewPagerSlidingBarView {
        return mViewBinding.slideView
    }

    override fun getSildeViewWidthView(): TextView {
        // The borrow label is the view passed as the width reference for the slide bar.
        return mViewBinding.borrow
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
            FragmentInfo(RecordListByBorrowFragment::class.java),
            FragmentInfo(RecordListByBorrowFragment::class.java)
        )
    }

    override fun getTitleSting(): String? {
        return getString(R.string.record_borrow_return)
    }

    /**
     * Left empty because this screen registers no observers.
     */
    override fun initMutableLiveDataObserve() {

    }
}
