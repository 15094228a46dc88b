package com.rallemex.usharegobook.view

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.glide.GlideUtils

/**
 * Shows one picture enlarged over the whole screen; a tap anywhere closes it.
 */
class PicturePopupWindow(activity: Activity, private val url: String?) :
    BasePopupWindow(activity, true, true) {

    override fun getPopupContentView(activity: Activity): View {
        // Runs from the base constructor, before url is set, so the picture is loaded in show().
        val view = mInflater.inflate(R.layout.dialog_picture, null)
        view.setOnClickListener { dismiss() }
        return view
    }

    fun show() {
        if (isShowing) {
            return
        }
        GlideUtils.loadImageOfFitCenter(mActivity, url, contentView?.findViewById<ImageView>(R.id.image_view))
        showAtLocation(mActivity.window.decorView, Gravity.CENTER, 0, 0)
    }
}
