/*
 * A ViewPager that adds no behaviour of its own, with the two platform constructors and an empty
 * page-change listener for callers to extend.
 */
package com.rallemex.sharebooks.util.epubread;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The reader's chapter pager: one page per chapter, turned by swiping sideways.
 */
public class DirectionalViewpager extends ViewPager {

    public DirectionalViewpager(Context context) {
        super(context);
    }

    /**
     * This constructor is used when the pager is inflated from a layout, which passes its XML
     * attributes.
     */
    public DirectionalViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every callback does nothing, so a subclass need override just the ones it uses.
     */
    public static class OnPageChangeListenerEmpty implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
