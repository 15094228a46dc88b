/*
 * Shows one terminal's book types as up to four tabs over a ViewPager, loading them through the
 * view model with the "id" intent extra. init() calls refresh() to request the types. The observer
 * on terminalTypeResult then stores the result in data, sets the title, reveals one tab container
 * and one label per type, and calls initFragment(). getFragments() reads data, so it returns an
 * empty list until the observer has stored a result. views and textViews are handed to the base
 * class for tab clicks and scroll highlighting.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseViewPagerActivity
import com.rallemex.usharegobook.databinding.ActivityTerminalNoScanBinding
import com.rallemex.usharegobook.domain.TerminalTypeContent
import com.rallemex.usharegobook.fragment.TerminalBookNoScanFragment
import com.rallemex.usharegobook.model.TerminalBookNoScanViewModel
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.rallemex.usharegobook.view.ViewPagerSlidingBarView
import com.rallemex.usharegobook.viewpager.FragmentInfo

class TerminalBookNoScanActivity : BaseViewPagerActivity<TerminalBookNoScanViewModel>() {
    override val mViewBinding: ActivityTerminalNoScanBinding by lazy {
        ActivityTerminalNoScanBinding.inflate(layoutInflater)
    }

    override fun initMutableLiveDataObserve() {
        viewModel.terminalTypeResult.observe(this) {
            data = it
            //显示大标题
            it.book_case?.let {
                // The title is the case name, with the small_bag string appended only when
                // case_type is 2.
                mViewBinding.txtBarTitle.text =
                    "${it.case_info?.name}${if (it.case_info?.case_type == 2) getString(R.string.small_bag) else ""}"
            }

            //添加所有类型，只有四个控件
            it.book_type?.let { types ->
                if (types.isNotEmpty()) {
                    //给每个控件显示并拿到控件集合
                    mutableListOf(
                        mViewBinding.flZero,
                        mViewBinding.flOne,
                        mViewBinding.flTwo,
                        mViewBinding.flThrees
                    ).apply {
                        // Only as many containers as there are types are shown, capped at four.
                        // With six types, min(6, 4) = 4 containers are shown; with two, only
                        // flZero and flOne are made visible and added to views.
                        for (index in 0 until minOf(data?.book_type?.size ?: 0, this.size)) {

                            this[index].visibility = View.VISIBLE
                            //根据长度拿出页面的回调控件
                            views.add(this[index])
                        }
                    }
                    //拿到这四个控件然后将其赋值给滚动需要的文本视图
                    mutableListOf(
                        mViewBinding.tvZero,
                        mViewBinding.tvOne,
                        mViewBinding.tvTwo,
                        mViewBinding.tvThrees
                    ).apply {
                        // The index < 4 check keeps the loop within the four labels. Each label
                        // gets its type's picture and text and is added to textViews in the same
                        // order as views.
                        data?.book_type?.forEachIndexed { index, terminalBookType ->
                            if (index < 4) {
                                ViewUtils.setTextViewDawable(
                                    this@TerminalBookNoScanActivity,
                                    this[index],
                                    terminalBookType.getTypePicture(),
                                    1
                                )
                                this[index].text =
                                    terminalBookType.getTypeString(this@TerminalBookNoScanActivity)
                                textViews.add(this[index])
                            }
                        }
                    }
                    // Runs only after data, views and textViews are filled, so the fragments and
                    // tab lists line up.
                    initFragment()
                } else {
                    // An empty type list shows the error view with a retry label instead of
                    // building any tabs.
                    getConstraintStatusLayout().showErrorView("当前栈点未分配类型，请联系管理员", null, getString(R.string.try_again), false)
                }
            }
        }
    }

    override fun init() {
        mViewBinding.allTitleBar.setViewMarginTopBarHeight(this)
        mViewBinding.imgBtnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clicks are disabled for 500 ms so that a quick second tap does not call finish()
                // again.
                v.isClickable = false
                v.postDelayed({
                    v.isClickable = true
                }, 500L)
                finish()
            }
        })
        ViewUtils.setSurfaceViewCorner(mViewBinding.clTable)
        refresh()
    }

    override fun getTitleSting(): Nothing? =
        null
    override fun getConstraintStatusLayout(): ConstraintStatusLayout =
        mViewBinding.statusView
    override fun getViewPager(): ViewPager =
        mViewBinding.viewPager
    override fun getSildeViewWidthView(): TextView =
        mViewBinding.tvZero
    override fun getSildeView(): ViewPagerSlidingBarView =
        mViewBinding.slideView
    override fun refresh() {
        // A missing "id" extra is sent as an empty string.
        viewModel.getType(intent.getStringExtra("id") ?: "")
    }

    override fun getPageScrolledClick(): MutableList<View> =
        views

    override fun getPageScrolledTextView(): MutableList<TextView> =
        textViews

    override fun getFragments(): MutableList<FragmentInfo> {
            val list = mutableListOf<FragmentInfo>()
            // Builds one fragment entry per type, in the same order as the tabs. The argument
            // joins five values with "#%#": for example, use_type_state 1, id "7", empty_number 3,
            // lib "L" and drift "D" give "1#%#7#%#3#%#L#%#D".
            data?.book_type?.forEachIndexed { index, terminalBookType ->
                val lib_name = data?.book_case?.case_info?.lib_name ?: ""
                val drift_name = data?.book_case?.case_info?.drift_name ?: ""
                val type = "${terminalBookType.use_type_state}"
                val id = "${intent.getStringExtra("id")}"
                val total = "${terminalBookType.empty_number}"
                list.add(
                    FragmentInfo(
                        TerminalBookNoScanFragment::class.java,
                        "${type}#%#${id}#%#${total}#%#${lib_name}#%#${drift_name}"
                    )
                )
            }
            return list
        }



    /**
     * Holds the latest type result. It stays null until the first response arrives.
     */
    var data: TerminalTypeContent? = null
    /**
     * The pager always starts on the first type.
     */
    override fun getCurrentItem(): Int = 0
    val views = ArrayList<View>()
    val textViews = ArrayList<TextView>()
}
