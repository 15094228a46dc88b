/*
 * Gives all three ViewPager.OnPageChangeListener callbacks empty bodies, so an open subclass
 * overrides only the callbacks it needs.
 */
package com.rallemex.sharebooks.common.empty

import android.support.v4.view.ViewPager

/**
 * 空监听
 */
open class EmptyOnPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
}
