/*
 * Page transformer that sets each page to full opacity whatever its position in the pager.
 */
package com.rallemex.sharebooks.util.scanner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaTransformer implements ViewPager.PageTransformer {

    private float MINALPHA = 0.5f;
    
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
    }

}
