/*
 * Shows a bottom-anchored popup describing one map marker, built from a single "#%#"-separated
 * info string. getPopupContentView inflates the layout and keeps it in view, and show then fills
 * in the image, status badge, name and address. Each of the four action buttons hands the clicked
 * view id, together with the untouched info string, to back and then closes the popup.
 */
package com.rallemex.usharegobook.view

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.setThrottleListener

class MapMarKerPopWindow(
    activity: Activity,
    val info: String,
    var back: ((Pair<Int, String>) -> Unit)
) : BasePopupWindow(activity, false, false, false) {

    /**
     * Set only by getPopupContentView, and show reads it, so that inflation must have happened
     * before show is called.
     */
    lateinit var view: View

    override fun getPopupContentView(activity: Activity): View {
        view = mInflater.inflate(R.layout.view_pop_window_map_marker, null)
        return view
    }

    fun show() {
        // A second call while the popup is visible returns here, so views are not rebound and the
        // popup is not shown twice.
        if (isShowing) {
            return
        }

        // Fields used are 0 name, 3 address, 4 image URL and 6 status code, so info needs at least
        // seven fields or the indexing below throws. For example, "A#%#x#%#y#%#Main
        // St#%#img#%#z#%#2" gives name A, address Main St and code 2.
        val list = info.split("#%#")

        val image = view.findViewById<ImageView>(R.id.image)
        ViewUtils.setSurfaceViewCorner(image)
        GlideUtils.loadImage(mActivity, checkImgUrl(list[4]), image)

        val type = view.findViewById<TextView>(R.id.type)
        // Codes 2, 3 and 4 each get their own label on the yellow shape. Anything else, such as
        // "1" or "", falls back to the accent-colored label.
        when (list[6]) {
            "2" -> {
                type.text = "异常"
                type.setBackgroundResource(R.drawable.shape_radius_lefttop_bottomright_5_solid_yellow)
            }
            "3" -> {
                type.text = "无法使用"
                type.setBackgroundResource(R.drawable.shape_radius_lefttop_bottomright_5_solid_yellow)
            }

            "4" -> {
                type.text = "正在建设"
                type.setBackgroundResource(R.drawable.shape_radius_lefttop_bottomright_5_solid_yellow)
            }

            else -> {
                type.text = "正常"
                type.setBackgroundResource(R.drawable.shape_radius_lefttop_bottomright_5_solid_accent)
            }
        }


        view.findViewById<TextView>(R.id.terminal_name).text = list[0]
        view.findViewById<TextView>(R.id.terminal_address).text = list[3]

        // All four buttons follow the same pattern: report (id, info) first, then dismiss. The
        // caller chooses the action by comparing the id with the same R.id values.
        view.findViewById<View>(R.id.see_real_scene).setThrottleListener {
            back.invoke(Pair(R.id.see_real_scene, info))
            dismiss()
        }

        view.findViewById<View>(R.id.see_details).setThrottleListener {
            back.invoke(Pair(R.id.see_details, info))
            dismiss()
        }



        view.findViewById<View>(R.id.scan).setThrottleListener {
            back.invoke(Pair(R.id.scan, info))
            dismiss()
        }

        view.findViewById<View>(R.id.go_location).setThrottleListener {
            back.invoke(Pair(R.id.go_location, info))
            dismiss()
        }
        // The popup is anchored to the decor view at the bottom and raised by the dp_60 dimension,
        // converted to pixels.
        showAtLocation(
            mActivity.window.decorView,
            Gravity.BOTTOM,
            0,
            mActivity.resources.getDimensionPixelSize(R.dimen.dp_60)
        )
    }
}
