/*
 * Builds a ViewPager screen. init fills the pager from getFragments, jumps to getCurrentItem and
 * registers this activity for page changes. Scroll offsets move an optional sliding bar, selection
 * recolors optional tab titles, and optional tab views switch pages on click. Subclasses must
 * supply the pager, fragments and start position; the other hooks return null by default and then
 * do nothing.
 */
package com.rallemex.usharegobook.base

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.view.ViewPagerSlidingBarView
import com.rallemex.usharegobook.viewpager.FragmentInfo
import com.rallemex.usharegobook.viewpager.ViewPagerAdapter

/**
 * 含有viewPager的页面基类
 */
abstract class BaseViewPagerActivity<T : BaseViewModel> : BaseActivity<T>(),
    ViewPager.OnPageChangeListener {
    override fun init() {
        initFragment()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Passes the page and fraction so the bar can track the drag, for example 1 and 0.5
        // halfway between pages 1 and 2.
        getSildeView()?.setPosition(position, positionOffset)
    }

    /**
     * 控制文字滚动切换的颜色变换
     */
    override fun onPageSelected(position: Int) {
        val pageScrolledTextView = getPageScrolledTextView()
        // Every title is greyed first, then the selected one is set black. The list needs an entry
        // for every page, or get(position) throws.
        pageScrolledTextView?.forEach {
            it.setTextColor(ContextCompat.getColor(this, R.color.color_99))
        }
        pageScrolledTextView?.get(position)
            ?.setTextColor(ContextCompat.getColor(this, R.color.black))
    }

    fun initFragment() {
        val fragments: List<FragmentInfo> = getFragments()
        (getSildeViewWidthView() ?: getSildeView())?.post {
            getSildeView()?.setTotals(
                fragments.size,
                getSildeViewWidthView()?.measuredWidth
                    ?: (getSildeView()!!.measuredWidth / 2)
            )
        }
        // Keeps every other page alive, for example three fragments give a limit of 2.
        getViewPager().offscreenPageLimit = fragments.size - 1
        getViewPager().adapter =
            ViewPagerAdapter(
                supportFragmentManager,
                fragments.toMutableList()
            )
        // 滑动监听
        getViewPager().addOnPageChangeListener(this)
        getViewPager().currentItem = getCurrentItem()
        // 点击切换
        val pageScrolledClick = getPageScrolledClick()
        // Click switching is wired only when there is exactly one view per fragment, matched by
        // index.
        if (pageScrolledClick?.size == fragments.size) {
            pageScrolledClick?.forEachIndexed { index, view ->
                view.setOnClickListener {
                    // Each click disables the view for 500 ms, so rapid repeat taps are ignored
                    // while the page changes.
                    view.isClickable = false
                    view.postDelayed({ view.isClickable = true }, 500)
                    getViewPager().currentItem = index
                }
            }
        }
    }

    /**
     * 点击切换的图片
     * 数字应与ViewPager顺序一一对应
     */
    open fun getPageScrolledClick(): List<View>? {
        return null
    }

    /**
     * 设置切换文字的颜色
     */
    open fun getPageScrolledTextView(): List<TextView>? {
        return null
    }

    /**
     * 底部滚动条
     */
    open fun getSildeView(): ViewPagerSlidingBarView? {
        return null
    }

    /**
     * 底部滚动条绑定的view宽度
     */
    open fun getSildeViewWidthView(): View? {
        return null
    }

    /**
     * 含有viewPager的布局必须重写
     * @return viewPager
     */
    abstract fun getViewPager(): ViewPager

    /**
     * 获取所有的Fragment
     * @return 返回FragmentInfo的列表
     */
    abstract fun getFragments(): List<FragmentInfo>

    /**
     * 获取当前页面的Position
     * @return 页面的位置
     */
    abstract fun getCurrentItem(): Int
}
