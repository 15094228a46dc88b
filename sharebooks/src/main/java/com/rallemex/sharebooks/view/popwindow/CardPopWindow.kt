/*
 * Shows a bottom popup that fills address and payment text from a SupplementaryBean. Tapping the
 * underlined submit text runs the CallBackEmpty and closes the popup.
 */
package com.rallemex.sharebooks.view.popwindow

import android.app.Activity
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.SupplementaryBean
import com.rallemex.sharebooks.common.callback.CallBackEmpty

class CardPopWindow(mContext: Activity,
                    var bean: SupplementaryBean,
                    var callBack: CallBackEmpty) : BasePopupWindow(mContext) {

    override fun getPopupContentView(activity: Activity?): View {
        view = mInflater.inflate(R.layout.view_card_popwindow_view, null)
        return view
    }

    lateinit var view: View

    fun show() {
        if (isShowing)
            return

        val content = bean.content
        // A null content or address falls back to fixed placeholder text after the label.
        view.findViewById<TextView>(R.id.txt_address).text = "图书馆地址:" + (content?.address ?: "暂时未知")
        val payInfo = view.findViewById<TextView>(R.id.pay_info)
        val cash_info = content?.cash_info
        if (cash_info != null) {

            // Only is_need values 1 and 2 set the payment text. Any other value, or a null
            // cash_info, leaves the layout's own text.
            when {
                cash_info.is_need == 1 -> payInfo.text = "缴费情况：不需要缴费"
                cash_info.is_need == 2 -> payInfo.text = cash_info?.binding.toString() + "元，（领证图书馆缴费）"
            }
        }
        view.findViewById<TextView>(R.id.submit).apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }.setOnClickListener {
            callBack.doNext()
            this.dismiss()
        }
        showAtLocation(mActivity.window.decorView,
                Gravity.BOTTOM, 0, 0)

    }
}
