/*
 * An interface whose default setBar switches a title bar between a top style and a non-top style
 * as an AppBarLayout scrolls. Implementers supply isClick and the two style callbacks. setBar
 * applies topView at once, then waits for a pre-draw pass in which the view has a non-zero height
 * before it registers the offset listener.
 */
package com.rallemex.sharebooks.util.bar

import android.support.design.widget.AppBarLayout
import android.view.View
import android.view.ViewTreeObserver

/**
 * appbar的滚动监听返回主页时 顶部的再设置的监听回调
 */
interface AppBarLayoutScorllUtil {

    /**
     * 设置标题栏的状态
     * @param view 标题栏
     * @param  bar_layout 顶部的信息
     */
    fun setBar(bar_layout: AppBarLayout, view: View) {
        topView()
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val height = view.height
                if (height != 0) {
                    if (!isClick) {
                        bar_layout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                                // The offset i is 0 when fully expanded and negative while
                                // collapsing; with height 100, i = -40 gives 60 >= 50 and calls
                                // topView, while i = -60 gives 40 and calls BottomView.
                                if (i + height >= height / 2) {
                                    topView()
                                } else {
                                    BottomView()
                                }
                            }
                        })
                    }
                    // Setting isClick here means later pre-draw passes add no second offset
                    // listener, though this pre-draw listener stays attached and runs on every
                    // draw.
                    isClick = true
                }
                // Returning true lets each draw go ahead.
                return true
            }
        })
    }


    /**
     * 是否点击过
     */
    var isClick: Boolean


    /**
     * 顶部样式
     */
    fun topView()

    /**
     * 非顶部样式
     */
    fun BottomView()
}
