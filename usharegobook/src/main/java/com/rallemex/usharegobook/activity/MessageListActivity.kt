/*
 * Shows the message list as a three-tab pager: system information, reviews and likes. It hands
 * BaseViewPagerActivity the fragments, the tab containers, the tab labels, the sliding bar and the
 * view that sets the bar's width, and it observes no LiveData. The index of each list must match
 * the same tab in every other list.
 */
package com.rallemex.usharegobook.activity

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseViewPagerActivity
import com.rallemex.usharegobook.databinding.ActivityMessageListBinding
import com.rallemex.usharegobook.fragment.MyBookReviewOrLikeListFragment
import com.rallemex.usharegobook.fragment.SystemInformationListFragment
import com.rallemex.usharegobook.model.EmptyModel
import com.rallemex.usharegobook.view.ViewPagerSlidingBarView
import com.rallemex.usharegobook.viewpager.FragmentInfo

/**
 * 消息列表
 */
class MessageListActivity : BaseViewPagerActivity<EmptyModel>() {

    override val mViewBinding: ActivityMessageListBinding by lazy {
        ActivityMessageListBinding.inflate(layoutInflater)
    }

    /**
     * Reports the first tab, system information.
     */
    private var currentItem = 0

    override fun getCurrentItem(): Int {
        return currentItem
    }

    override fun getViewPager(): ViewPager {
        return mViewBinding.viewPager
    }

    /**
     * The review and like tabs both use MyBookReviewOrLikeListFragment, and the entries carry no
     * arguments, so only their positions 1 and 2 tell them apart.
     */
    override fun getFragments(): List<FragmentInfo> {
        return listOf(
            FragmentInfo(SystemInformationListFragment::class.java),
            FragmentInfo(MyBookReviewOrLikeListFragment::class.java),
            FragmentInfo(MyBookReviewOrLikeListFragment::class.java),
         )
    }

    /**
     * Same order as getFragments, so container index i belongs to page i.
     */
    override fun getPageScrolledClick(): ArrayList<ConstraintLayout> {
        return arrayListOf(
            mViewBinding.flSystemInformation,
            mViewBinding.flReview,
            mViewBinding.flLike,
        )
    }

    override fun getPageScrolledTextView(): ArrayList<TextView> {
        return arrayListOf(
            mViewBinding.systemInformation,
            mViewBinding.review,
            mViewBinding.like
        )
    }

    override fun getSildeView(): ViewPagerSlidingBarView {
        return mViewBinding.slideView
    }

    /**
     * The sliding bar's width is taken from the system information label, so the other labels are
     * measured against that one.
     */
    override fun getSildeViewWidthView(): TextView {
        return mViewBinding.systemInformation
    }

    override fun getTitleSting(): String {
        return getString(R.string.system_information)
    }

    override fun initMutableLiveDataObserve() {

    }
}
