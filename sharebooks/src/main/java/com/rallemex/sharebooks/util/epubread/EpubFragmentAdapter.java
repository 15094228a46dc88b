package com.rallemex.sharebooks.util.epubread;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.rallemex.sharebooks.view.viewpager.FragmentInfo;
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EpubFragmentAdapter extends ViewPagerAdapter {
    ArrayList<EpubListFragment> fragments=new ArrayList<>();
    public EpubFragmentAdapter(FragmentManager fm, List<FragmentInfo> list) {
        super(fm, list);
    }

    public ArrayList<EpubListFragment> getFragments() {
        return fragments;
    }

    /**
     * Each call appends the given object unless it is already in the list. The cast
     * requires every page to be an EpubListFragment.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (!fragments.contains(object)) {
            fragments.add((EpubListFragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }
}
