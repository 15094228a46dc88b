/*
 * Hosts a three-page ViewPager of message lists: a MessageFragment first, then two
 * MessageCommentFragment pages told apart by their string arguments. The tab rows rl_zero, rl_one
 * and rl_two switch pages through throttled clicks. The page listener moves the indicator view and
 * shows the all-read button only on page 0. Pressing that button asks the presenter to mark the
 * user's messages read. On a passing result, msgAllRead finds the refresh layout inside the
 * adapter's MessageFragment and starts a reload. init must run before msgAllRead, because adapter
 * is assigned there.
 */
package com.rallemex.sharebooks.operation.ui.msg

import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.empty.EmptyOnPageChangeListener
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.MessageActivityPresenter
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import kotlinx.android.synthetic.main.activity_message.*

class MessageActivity : BaseActivity<MessageActivityPresenter>(), CommonViewInterface.MessageActivityView {

    // Assigned in init; reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var adapter: ViewPagerAdapter

    override fun msgAllRead(t: CommonData) {
        if (checkData(t)) {
            // Reloads only when adapter.fragment is a MessageFragment; the !! on its view throws
            // if that fragment has no view yet.
            if (adapter.fragment is MessageFragment) {
                (adapter.fragment as MessageFragment).view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
            }
        }
    }

    override fun fail(code: Int, e: Throwable) {
        // No refresh layout is passed, since the activity holds none of its own.
        showFailText(null, e, false)
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun init() {
        initStatusBar(all_title_bar)
        txt_bar_title.text = "消息中心"
        radio_ok.text = "全部已读"
        radio_ok.visibility = View.VISIBLE
        // The 3 matches the three FragmentInfo entries from getFragments; change both together.
        view.total = 3

        adapter = ViewPagerAdapter(supportFragmentManager, getFragments())
        // Setting the limit to the page count keeps all three fragments alive once they are
        // created, so switching tabs does not rebuild them.
        view_pager.offscreenPageLimit = adapter.count
        view_pager.adapter = adapter
        view_pager.addOnPageChangeListener(object : EmptyOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The all-read button belongs to page 0 only, so swiping to any other page hides
                // it.
                if (position == 0) {
                    radio_ok.visibility = View.VISIBLE
                } else {
                    radio_ok.visibility = View.GONE
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Gets the page index and fractional offset, so the indicator follows the swipe;
                // for example, halfway from page 0 to page 1 passes (0, 0.5).
                view.setPosition(position, positionOffset)
            }
        })


        //绑定事件
        RxViewUtils.throttleFirstClick(rl_zero, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                view_pager.currentItem = 0
            }
        })
        RxViewUtils.throttleFirstClick(rl_one, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                view_pager.currentItem = 1
                // Hidden at once rather than waiting for onPageSelected; the rl_zero handler
                // relies on onPageSelected to show the button again.
                radio_ok.visibility = View.GONE
            }
        })
        RxViewUtils.throttleFirstClick(rl_two, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                view_pager.currentItem = 2
                radio_ok.visibility = View.GONE
            }

        })
        RxViewUtils.throttleFirstClick(radio_ok, object : RxViewUtils.RxViewOnClickListener {
            // Throttled so rapid taps send fewer duplicate requests; the reply arrives in
            // msgAllRead or fail.
            override fun onClick(view: View) {
                //全部已读
                mPresenter.msgAllRead(mUserHelper.getUserId())
            }
        })
    }

    fun setGoneView(gone: Boolean) {
        view_sys.visibility = if (gone) View.VISIBLE else View.GONE
    }

    // This order fixes the page indices: 0 is MessageFragment, 1 is "comment" and 2 is "good". It
    // must stay in step with the tab clicks and the page-0 checks.
    private fun getFragments(): List<FragmentInfo> = arrayListOf(
            FragmentInfo(MessageFragment::class.java),
            FragmentInfo(MessageCommentFragment::class.java, "comment"),
            FragmentInfo(MessageCommentFragment::class.java, "good")
    )

    override fun setLayoutId(): Int = R.layout.activity_message
}
