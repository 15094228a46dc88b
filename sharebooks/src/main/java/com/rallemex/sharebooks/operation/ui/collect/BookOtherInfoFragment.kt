/*
 * Splits a string argument on "&#", rejoins the pieces two at a time and shows each pair as a row
 * in a recycler list.
 */
package com.rallemex.sharebooks.operation.ui.collect

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseFragment
import com.rallemex.sharebooks.operation.adapter.BookOtherInfoAdapter
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import kotlinx.android.synthetic.main.fragment_other_info.*

class BookOtherInfoFragment : AbstractBaseFragment() {
    var mAdapter = BookOtherInfoAdapter()

    override fun initView() {
        val string = arguments?.getString(ViewPagerAdapter.KYE)
        if (string != null) {
            val arrayList = ArrayList<String>()
            val split = string.split("&#")
            // Entries come in pairs; rejoin each pair
            if (split.size % 2 == 0) {
                // For example "a&#b&#c&#d" gives four pieces and the rows "a&#b" and "c&#d"; an
                // odd piece count adds nothing, so the list shows empty.
                for (i in split.indices) {
                    if (i % 2 == 0) {
                        arrayList.add(split[i] + "&#" + split[i + 1])
                    }
                }
            }
            // The list is set up only when the argument exists, and its data is replaced
            // wholesale.
            initRecyclerView(rec_content, mAdapter)
            mAdapter.data.clear()
            mAdapter.data.addAll(arrayList)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_other_info
    }
}
