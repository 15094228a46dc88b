/*
 * Shows a book introduction taken from the fragment argument under ViewPagerAdapter.KYE, with a
 * fixed placeholder when it is missing or empty.
 */
package com.rallemex.sharebooks.operation.ui.collect

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseFragment
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import kotlinx.android.synthetic.main.fragment_book_info.*

class BookInfoFragment : AbstractBaseFragment() {
    override fun initView() {
        val intro = arguments?.getString(ViewPagerAdapter.KYE)
        // this.intro is the synthetic layout view, not the local string of the same name.
        this.intro.text = if (intro.isNullOrEmpty()) "暂无简介" else intro
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_book_info
    }
}
