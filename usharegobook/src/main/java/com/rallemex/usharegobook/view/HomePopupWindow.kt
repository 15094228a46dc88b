/*
 * Centre-screen popup that shows an image from a URL and runs a callback when the image is tapped.
 * show does nothing while the popup is already showing. It opens the window only after preload
 * reports success, so a failed load shows nothing.
 */
package com.rallemex.usharegobook.view

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.glide.GlideUtils

class HomePopupWindow(activity: Activity, private val url: String, val callBack: () -> Unit)
    : BasePopupWindow(activity, false, false) {

    var view: View? = null
    private var imgview: ImageView? = null
    override fun getPopupContentView(activity: Activity): View {
        view = mInflater.inflate(R.layout.view_pop_window_home, null)
        imgview = view?.findViewById(R.id.image)
        return view!!
    }


    fun show() {

        if (isShowing) {
            return
        }

        GlideUtils.preload(mActivity,url) {
            if (it) {
                GlideUtils.loadImageOfFitCenter(mActivity, url, imgview)
                // Tapping the image runs the callback before dismissing the popup.
                imgview?.setOnClickListener {
                    callBack.invoke()
                    dismiss()
                }
                showAtLocation(mActivity.window.decorView, Gravity.CENTER, 0, 0)
            }
        }
    }
}
