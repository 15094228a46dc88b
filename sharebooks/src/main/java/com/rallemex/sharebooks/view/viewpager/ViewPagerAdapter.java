/*
 * Pager adapter that builds each page fragment by reflection from a FragmentInfo list and gives it
 * one string argument under KYE. Page titles come from the same list. setPrimaryItem records the
 * page currently shown so callers can read it through getFragment.
 */
package com.rallemex.sharebooks.view.viewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/*****
 * 描述:通用的FragmentPagerAdapter, Fragment的选择通过实体类FragmentInfo传入，
 * 标签的选择同样通过FragmentInfo传入
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<FragmentInfo> mFragmentInfo;
    public static String KYE = "key";

    public Object getFragment() {
        return fragment;
    }

    public void setFragment(Object fragment) {
        this.fragment = fragment;
    }

    private Object fragment;

    public ViewPagerAdapter(FragmentManager fragmentManager, List<FragmentInfo> fragmentes) {
        super(fragmentManager);
        // A null list becomes empty, so getCount yields 0 and the pager has no pages.
        mFragmentInfo = fragmentes == null ? new ArrayList<FragmentInfo>() : fragmentes;
    }
    /**
     * 通过参数position来获取指定的Fragment。
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        try {
            // A new instance is created on every call, which needs an accessible no-argument
            // constructor. If that fails, the exception is printed and null is returned.
            fragment = (Fragment) mFragmentInfo.get(position).getFragment().newInstance();
            String key = mFragmentInfo.get(position).getInfo();
            if (key != null) {
                Bundle bundle = new Bundle();
                bundle.putString(KYE, key);
                fragment.setArguments(bundle);
                return fragment;
            }
            // Without info the argument is the position as text, so page 2 gets "2" under "key".
            Bundle bundle = new Bundle();
            bundle.putString(KYE, position + "");
            fragment.setArguments(bundle);

            return fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        return mFragmentInfo == null ? 0 : mFragmentInfo.size();
    }

    /**
     * 重写该函数，以方便取到title
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentInfo.get(position).getTitle();
    }


    /**
     * 记录当前选中的fragment
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stored before delegating. setFragment can overwrite it, but the next setPrimaryItem call
        // replaces it again.
        fragment = object;
        super.setPrimaryItem(container, position, object);
    }
}
