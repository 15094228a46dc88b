/*
 * A ConstraintLayout that can lay one lazily inflated empty or error view over its own children
 * and take it off again. The isView flag pairs showErrorView with showContentView, so the view is
 * never added twice and is never removed when it is absent.
 */
package com.rallemex.usharegobook.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.glide.GlideUtils

class ConstraintStatusLayout:ConstraintLayout{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    var isView = false
    /**
     * The view is inflated with attachToRoot false, so only showErrorView attaches it, and the
     * same instance is reused each time.
     */
    val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_kong, this, false)
    }

    fun showErrorView(txt: String? = "", url: Any? = null, submitTxt: String? = null, showSubmit: Boolean = true) {
        if (isView) return
        isView = true
        addView(view)
        // The image loads only when url is non-null; otherwise the image from an earlier call
        // stays.
        url?.let {
            GlideUtils.loadImage(context, url, view.findViewById(R.id.img_kong))
        }
        view.findViewById<TextView>(R.id.txt_kong).text = txt
        view.findViewById<TextView>(R.id.submit).also {
            // A null submitTxt keeps the button's earlier text.
            submitTxt?.let(it::setText)
            it.isVisible = showSubmit
        }
    }

    fun showContentView() {
        if (isView.not()) return
        isView = false
        removeView(view)
    }

    /**
     * Touching view here forces the lazy inflation, and the listener stays on that one instance
     * across later add and remove calls.
     */
    fun setRefresh(callback: ()->Unit) {
        view.findViewById<TextView>(R.id.submit).setOnClickListener {
            callback()
        }
    }
}
