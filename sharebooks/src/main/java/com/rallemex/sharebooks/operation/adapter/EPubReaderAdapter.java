/*
 * FragmentStatePagerAdapter that shows one EPubReaderFragment per chapter and remembers the page
 * the pager marks as primary. The chapter list only fixes the page count; each fragment is built
 * from its position alone.
 */
package com.rallemex.sharebooks.operation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.rallemex.sharebooks.bean.Chapters;
import com.rallemex.sharebooks.util.epubread.EPubReaderFragment;

import java.util.List;

public class EPubReaderAdapter extends FragmentStatePagerAdapter{

    private List<Chapters> mChapters;

    /**
     * Current primary page, overwritten in setPrimaryItem each time the pager changes it; null
     * until the first call unless set through setFragment.
     */
    private EPubReaderFragment fragment;

    public EPubReaderFragment getFragment() {
        return fragment;
    }

    public void setFragment(EPubReaderFragment fragment) {
        this.fragment = fragment;
    }

    public EPubReaderAdapter(FragmentManager fragmentManager, List<Chapters> chapters){
        super(fragmentManager);
        this.mChapters = chapters;
    }
    @Override
    public Fragment getItem(int position) {
        return EPubReaderFragment.Companion.newInstance(position);
    }

    @Override
    public int getCount() {
        return mChapters.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem returns only EPubReaderFragment pages.
        fragment = (EPubReaderFragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
