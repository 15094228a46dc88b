package com.rallemex.usharegobook.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

/**
 * Status bar colour and text colour, and room for the status bar above a view.
 */
object StatusBarUtil {

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Adds the status bar height to the view's top margin. */
    fun setViewTopBarHeight(context: Context?, view: View) {
        context ?: return
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin += getStatusBarHeight(context)
        view.layoutParams = params
    }

    /** A null colour leaves the status bar transparent over the content. */
    fun setStatusBar(activity: Activity?, color: Int?) {
        val window = activity?.window ?: return
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = color ?: Color.TRANSPARENT
    }

    /** Dark status bar text on light backgrounds. */
    fun setStatusTextColor(useDart: Boolean, activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = if (useDart) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
