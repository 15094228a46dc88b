/*
 * Shows one guide page, choosing its picture from the key argument given by ViewPagerAdapter.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.widget.ImageView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseFragment
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter

class FirstFragment : AbstractBaseFragment() {
    override fun setLayoutId() = R.layout.fragment_first

    override fun initView() {
        // Keys "0", "1" and "2" pick the three guide pictures. A missing or other key leaves the
        // layout's own image.
        when (arguments?.getString(ViewPagerAdapter.KYE)) {
            "0" -> requireView().findViewById<ImageView>(R.id.image).setImageResource(R.mipmap.guide_1)
            "1" -> requireView().findViewById<ImageView>(R.id.image).setImageResource(R.mipmap.guide_2)
            "2" -> requireView().findViewById<ImageView>(R.id.image).setImageResource(R.mipmap.guide_3)
        }
    }

}
