/*
 * Sets up a banner carousel over a list of banner beans, with pictures loaded by GlideImageLoader,
 * an alpha page transition and autoplay every 3000 ms.
 */
package com.rallemex.sharebooks.util

import android.app.Activity
import com.rallemex.sharebooks.bean.BannerBean
import com.rallemex.sharebooks.util.scanner.AlphaTransformer
import com.youth.banner.Banner

/**
 * 首页 banner：加载图片并轮播，点击由 GlideImageLoader 打开对应页面
 */
object BannerUtils {

    fun startActivity(activity: Activity?, banner: Banner, list: List<BannerBean>) {
        // A null activity falls back to the banner's own context.
        banner.setImageLoader(GlideImageLoader(activity ?: banner.context))
                .setImages(list)
                .setBannerAnimation(AlphaTransformer::class.java)
                .isAutoPlay(true)
                .setDelayTime(3000)
                .start()
    }
}
