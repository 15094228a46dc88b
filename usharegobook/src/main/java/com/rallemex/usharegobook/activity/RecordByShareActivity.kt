/*
 * Shows a two-page swipe screen of share and take records, with a sliding bar under two tabs. It
 * does this by answering the hooks of BaseViewPagerActivity: the pager, the slide bar, the view
 * used for the bar's width, the page fragments, the tab texts and the tab click areas. Both pages
 * use RecordListByShareFragment. EmptyModel is the model type, so there is no data to observe.
 */
package com.rallemex.usharegobook.activity

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseViewPagerActivity
import com.rallemex.usharegobook.databinding.ActivityRecordByShareBinding
import com.rallemex.usharegobook.fragment.RecordListByShareFragment
import com.rallemex.usharegobook.model.EmptyModel
import com.rallemex.usharegobook.view.ViewPagerSlidingBarView
import com.rallemex.usharegobook.viewpager.FragmentInfo

class RecordByShareActivity : BaseViewPagerActivity<EmptyModel>() {

    /**
     * Inflated once, on first access; mViewBinding returns this same instance every time.
     */
    private val viewBinding: ActivityRecordByShareBinding by lazy {
        ActivityRecordByShareBinding.inflate(layoutInflater)
    }

    /**
     * Returns page index 0, the share tab.
     */
    override fun getCurrentItem(): Int = 0

    override val mViewBinding: ActivityRecordByShareBinding get() = viewBinding

    override fun getSildeView(): ViewPagerSlidingBarView {
        return mViewBinding.slideView
    }

    override fun getViewPager(): ViewPager {
        return mViewBinding.viewPager
    }

    /**
     * Returns the share tab label as the view for the slide bar's width, so both tabs are assumed
     * to be equally wide.
     */
    override fun getSildeViewWidthView(): TextView {
        return mViewBinding.share
    }

    override fun initMutableLiveDataObserve() {

    }

    override fun getTitleSting(): String {
        return getString(R.string.record_share_take)
    }

    /**
     * Both entries name the same class, and no arguments are passed with them here. The order
     * matches the text views and frames below: index 0 is share and index 1 is take.
     */
    override fun getFragments(): List<FragmentInfo> {
        return arrayListOf(
            FragmentInfo(RecordListByShareFragment::class.java), FragmentInfo(
                RecordListByShareFragment::class.java
            )
        )
    }

    override fun getPageScrolledTextView(): List<TextView> {
        return listOf(mViewBinding.share, mViewBinding.take)
    }

    override fun getPageScrolledClick(): List<FrameLayout> {
        return listOf(mViewBinding.flShare, mViewBinding.flTake)
    }
}
