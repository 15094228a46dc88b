/*
 * Abstract base popup that takes its content from a subclass and dims the host activity while it
 * is showing. Construction inflates and sizes the content, and sets it focusable and dismissable
 * by an outside tap. Both show methods lower the activity window's alpha after showing; dismiss
 * restores it to 1.0 and clears the dim flag. Dimming is skipped entirely when isShowBackAlpha is
 * false.
 */
package com.rallemex.usharegobook.view

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

abstract class BasePopupWindow(protected var mActivity: Activity, isMatchWidth: Boolean = true, isMatchHeight: Boolean = false, private val isShowBackAlpha: Boolean = true) : PopupWindow(mActivity) {

    /**
     * 透明度
     */
    private val alpha = DEFAULT_ALPHA

    /**
     * layoutInflater
     */
    protected var mInflater: LayoutInflater = LayoutInflater.from(mActivity)

    /**
     * 填充内容view
     *
     * @return
     */
    protected abstract fun getPopupContentView(activity: Activity): View

    /**
     * 背景色透明处理
     *
     * @param activity
     * @param bgAlpha
     */
    private fun backgroundAlpha(activity: Activity, bgAlpha: Float) {
        // The early return makes both the dim on show and the restore on dismiss do nothing when
        // dimming is disabled.
        if (!isShowBackAlpha) {
            return
        }
        val lp = activity.window.attributes
        // This sets the alpha of the whole activity window, not the popup; the default is 0.6,
        // meaning 60% opacity while shown.
        lp.alpha = bgAlpha //0.0-1.0
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = lp

    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        backgroundAlpha(mActivity, alpha)
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        backgroundAlpha(mActivity, alpha)
    }

    /**
     * 填充contentView
     *
     * @param activity
     * @param isMatchWidth
     * @param isMatchHeight
     */
    protected fun inflaterContentView(activity: Activity, isMatchWidth: Boolean, isMatchHeight: Boolean) {
        val contentView = getPopupContentView(activity)
        contentView.also {
            setContentView(it)
            // UNSPECIFIED is passed as the whole measure spec, so the view measures at its natural
            // size with no bound from a parent.
            it.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val measuredWidth = it.measuredWidth
            val measuredHeight = it.measuredHeight
            // With isMatchWidth true (the default) the width is MATCH_PARENT (-1); otherwise it
            // uses the measured pixel width. Height follows the same rule, defaulting to the
            // measured height.
            width = if (isMatchWidth) ViewGroup.LayoutParams.MATCH_PARENT else measuredWidth
            height = if (isMatchHeight) ViewGroup.LayoutParams.MATCH_PARENT else measuredHeight
        }

    }

    override fun dismiss() {
        super.dismiss()
        backgroundAlpha(mActivity, 1.0f)
        // backgroundAlpha added FLAG_DIM_BEHIND again just above, so clearing it here removes the
        // dim after the restore.
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    companion object {
        protected const val DEFAULT_ALPHA = .6f
    }

    init {
        // This runs during construction, before any subclass property initializers.
        // getPopupContentView may use mInflater, which is declared earlier in this class, but not
        // the subclass's own fields.
        inflaterContentView(mActivity, isMatchWidth, isMatchHeight)
        isFocusable = true
        // An empty drawable gives the popup a non-null background, which together with
        // isOutsideTouchable lets outside taps dismiss it.
        this.setBackgroundDrawable(BitmapDrawable() as Drawable)
        isOutsideTouchable = true
        animationStyle = android.R.style.Animation_InputMethod
    }
}
