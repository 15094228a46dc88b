/*
 * Builds a seven-tab pager screen on BaseViewPagerActivity, with no view model data and no
 * observers. The base class gets everything from these overrides: the ViewPager, the fragment
 * list, the starting index, the sliding bar and its width reference, and the tab labels and click
 * frames. The fragment, label and frame lists pair up by index, so page 0 goes with tvZero and
 * flZero and page 6 with tvSix and flSix. Adding or removing a tab means changing all three lists
 * together.
 */
package com.rallemex.usharegobook.activity

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseViewPagerActivity
import com.rallemex.usharegobook.databinding.ActivityRecordApplyDeliveryBinding
import com.rallemex.usharegobook.fragment.RecordApplyDeliveryListFragment
import com.rallemex.usharegobook.model.EmptyModel
import com.rallemex.usharegobook.view.ViewPagerSlidingBarView
import com.rallemex.usharegobook.viewpager.FragmentInfo

class RecordApplyDeliveryActivity : BaseViewPagerActivity<EmptyModel>() {

    override val mViewBinding: ActivityRecordApplyDeliveryBinding by lazy { ActivityRecordApplyDeliveryBinding.inflate(layoutInflater) }

    override fun getTitleSting(): String = getString(R.string.lib_book_send)

    override fun initMutableLiveDataObserve() {}

    override fun getViewPager(): ViewPager =
        mViewBinding.viewPager

    /**
     * Seven entries of the same fragment class with no arguments, one for each label in
     * getPageScrolledTextView.
     */
    override fun getFragments(): List<FragmentInfo> =
        arrayListOf(
            FragmentInfo(RecordApplyDeliveryListFragment::class.java),
            FragmentInfo(RecordApplyDeliveryListFragment::class.java),
            FragmentInfo(RecordApplyDeliveryListFragment::class.java),
            FragmentInfo(RecordApplyDeliveryListFragment::class.java),
            FragmentInfo(RecordApplyDeliveryListFragment::class.java),
            FragmentInfo(RecordApplyDeliveryListFragment::class.java),
            FragmentInfo(RecordApplyDeliveryListFragment::class.java)
        )
    /**
     * Nothing here changes this, so the pager always starts on index 0, the tvZero tab.
     */
    private var currentItem: Int = 0
    override fun getCurrentItem(): Int = currentItem

    override fun getSildeView(): ViewPagerSlidingBarView =
        mViewBinding.slideView
    /**
     * tvOne is given to the base class as the view for the sliding bar's width.
     */
    override fun getSildeViewWidthView(): TextView =
        mViewBinding.tvOne

    /**
     * The order must match getFragments and getPageScrolledClick, since position i in each list
     * refers to the same tab.
     */
    override fun getPageScrolledTextView(): List<TextView> =
        listOf(mViewBinding.tvZero, mViewBinding.tvOne, mViewBinding.tvTwo, mViewBinding.tvThrees, mViewBinding.tvFour, mViewBinding.tvFive, mViewBinding.tvSix)
    override fun getPageScrolledClick(): List<FrameLayout> =
        listOf(mViewBinding.flZero, mViewBinding.flOne, mViewBinding.flTwo, mViewBinding.flThrees, mViewBinding.flFour, mViewBinding.flFive, mViewBinding.flSix)


}
