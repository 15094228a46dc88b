// Stand-in for youth banner 1.4.x: not served by any registry here; only what the sharebooks app
// calls.
package com.youth.banner;

import android.support.v4.view.ViewPager.PageTransformer;

import com.youth.banner.transformer.DepthPageTransformer;

/** Page change animations for Banner.setBannerAnimation. */
public class Transformer {
    public static Class<? extends PageTransformer> DepthPage = DepthPageTransformer.class;
}
