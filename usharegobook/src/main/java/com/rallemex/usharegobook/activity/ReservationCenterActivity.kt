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

/**
 * Four tabs for reservation, taken away, cancelled and expired; the page, label and frame lists
 * must stay in this same order.
 */
class ReservationCenterActivity : BaseViewPagerActivity<EmptyModel>() {
    private val viewBinding: ActivityReservationCenterBinding by lazy {
        ActivityReservationCenterBinding.inflate(layoutInflater)
    }

    /**
     * Opens on the first page, the reservation tab.
     */
    override val currentItem: Int = 0

    override fun getMViewBinding(): ActivityReservationCenterBinding = viewBinding

    override fun getSildeView(): ViewPagerSlidingBarView {
        return getMViewBinding().slideView
    }

    override fun getViewPager(): ViewPager {
        return getMViewBinding().viewPager
    }

    override fun getSildeViewWidthView(): TextView {
        return getMViewBinding().reservation
    }

    override fun initMutableLiveDataObserve() {

    }

    override fun getTitleSting(): String {
        return getString(R.string.reservation_center)
    }

    /**
     * All four pages use the same fragment class; a fifth page needs a matching label and frame
     * added at the same index.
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
     * Order here decides which label goes with which page: reservation, taken away, cancelled,
     * expired.
     */
    override fun getPageScrolledTextView(): List<TextView> {
        return listOf(
            getMViewBinding().reservation,
            getMViewBinding().takenAway,
            getMViewBinding().cancelled,
            getMViewBinding().expired
        )
    }

    /**
     * Frames follow the label order, one per page.
     */
    override fun getPageScrolledClick(): List<FrameLayout> {
        return listOf(
            getMViewBinding().flReservation,
            getMViewBinding().flTakenAway,
            getMViewBinding().flCancelled,
            getMViewBinding().flExpired
        )
    }
}
