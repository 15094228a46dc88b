/*
 * An update prompt built on CommonDialog, which adds a title above the message. CommonDialog
 * supplies message, the optional button labels and the click handling for the yes and no buttons.
 * Touching outside does not dismiss it, but the back key does.
 */
package com.rallemex.sharebooks.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.RadioButton
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.common.callback.CallBack

class UpdateAppDialog(context: Context, title: String, message: String, callBack: CallBack)
    : CommonDialog(context, message, callBack) {
    var title: String

    init {
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.update_app_dialog)
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        val txtTitle = findViewById(R.id.txt_update_app) as TextView
        val tex = findViewById(R.id.txt_common_dialog) as TextView
        val btnYes = findViewById(R.id.radio_dialog_yes) as RadioButton
        val btnNo = findViewById(R.id.radio_dialog_no) as RadioButton
        // Custom labels apply only when both labels are set, and only then is the message
        // centered. Otherwise the layout's defaults stay.
        if (strPositive != null && strNegative != null) {
            btnYes.text = strPositive
            btnNo.text = strNegative
            tex.gravity = Gravity.CENTER
        }
        txtTitle.text = title
        tex.text = message
        // The dialog itself is the click listener, so the yes/no handling inherited from
        // CommonDialog decides what each button does.
        btnYes.setOnClickListener(this)
        btnNo.setOnClickListener(this)
    }
}
