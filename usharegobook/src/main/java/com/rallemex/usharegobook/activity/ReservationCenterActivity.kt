/*
 * Shows a four-page swipe screen of reservation lists with a sliding tab bar, by answering the
 * hooks of BaseViewPagerActivity. The fragment list, tab texts and click frames each hold four
 * entries in the same order: reservation, taken away, cancelled and expired. Every page uses
 * ReservationCenterFragment, and the EmptyModel type leaves nothing to observe.
 */
package com.rallemex.usharegobook.activity

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseViewPagerActivity
import com.rallemex.usharegobook.databinding.ActivityReservationCenterBinding
import com.rallemex.usharegobook.fragment.ReservationCenterFragment
import com.rallemex.usharegobook.model.EmptyModel
import com.rallemex.usharegobook.view.ViewPagerSlidingBarView
import com.rallemex.usharegobook.viewpager.FragmentInfo

class ReservationCenterActivity : BaseViewPagerActivity<EmptyModel>() {
    /**
     * Inflated once, on first access, and returned by mViewBinding.
     */
    private val viewBinding: ActivityReservationCenterBinding by lazy {
        ActivityReservationCenterBinding.inflate(layoutInflater)
    }

    /**
     * Opens on index 0, the reservation tab.
     */
    override fun getCurrentItem(): Int = 0

    override val mViewBinding: ActivityReservationCenterBinding get() = viewBinding

    override fun getSildeView(): ViewPagerSlidingBarView {
        return mViewBinding.slideView
    }

    override fun getViewPager(): ViewPager {
        return mViewBinding.viewPager
    }

    /**
     * The reservation label sets the slide bar's width, so the four tabs are treated as equally
     * wide.
     */
    override fun getSildeViewWidthView(): TextView {
        return mViewBinding.reservation
    }

    override fun initMutableLiveDataObserve() {

    }

    override fun getTitleSting(): String {
        return getString(R.string.reservation_center)
    }

    /**
     * The four identical entries are told apart only by their position in the list; no arguments
     * are passed with them here.
     */
    override fun getFragments(): List<FragmentInfo> {
        return listOf(
            FragmentInfo(ReservationCenterFragment::class.java),
            FragmentInfo(ReservationCenterFragment::class.java),
            FragmentInfo(ReservationCenterFragment::class.java),
            FragmentInfo(ReservationCenterFragment::class.java)
        )

    }

    /**
     * The position in this list must match the fragment list above: index 0 is reservation and
     * index 3 is expired.
     */
    override fun getPageScrolledTextView(): List<TextView> {
        return listOf(
            mViewBinding.reservation,
            mViewBinding.takenAway,
            mViewBinding.cancelled,
            mViewBinding.expired
        )
    }

    /**
     * Tapping a frame relates to the page at the same index, so adding or removing a tab means
     * changing all three lists together.
     */
    override fun getPageScrolledClick(): List<FrameLayout> {
        return listOf(
            mViewBinding.flReservation,
            mViewBinding.flTakenAway,
            mViewBinding.flCancelled,
            mViewBinding.flExpired
        )
    }
}
