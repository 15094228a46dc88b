/*
 * Supplies pager pages from a list of FragmentInfo. getItem creates a new instance of the stored
 * class each time and puts either its info string or its position into the arguments under KYE.
 * The page count and titles come from the same list, and setPrimaryItem keeps the current page
 * object in fragment.
 */
package com.rallemex.usharegobook.viewpager

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(fm: FragmentManager, fragmentInfo: MutableList<FragmentInfo>?) :

    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * A null list gives an empty pager with no pages.
     */
    private val mFragmentInfo: MutableList<FragmentInfo> = fragmentInfo ?: arrayListOf()
    var fragment: Any? = null

    override fun getItem(position: Int): Fragment {
        //实例化传入的Fragment
        var instantiatePage = mFragmentInfo[position].fragment

        // The cast throws if the class is missing or is not a Fragment.
        val fragment = instantiatePage?.newInstance() as Fragment
        val info = mFragmentInfo[position].info
        if (info != null) {
            val args = Bundle()
            args.putString(KYE, info)
            fragment.arguments = args
        } else {
            val args = Bundle()
            // Without info, page 2 gets the argument "2".
            args.putString(KYE, "$position")
            fragment.arguments = args
        }
        return fragment
    }

    override fun getCount(): Int {
        return mFragmentInfo.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mFragmentInfo[position].title
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        this.fragment = obj
        super.setPrimaryItem(container, position, obj)
    }

    companion object {
        /**
         * Fragments read their argument under this same key.
         */
        var KYE = "key"
    }

}
