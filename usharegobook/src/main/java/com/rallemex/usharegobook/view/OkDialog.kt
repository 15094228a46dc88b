/*
 * A modal single-button message dialog that back and outside touches cannot cancel. The OK button
 * runs the optional okClickListener before closing.
 */
package com.rallemex.usharegobook.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.rallemex.usharegobook.R

class OkDialog(
    context: Context,
    private val message: String,
    private val isCenter: Boolean = false,
    private val okText: String = "",
    private val okClickListener: (() -> Unit)? = null
) : Dialog(context, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ok)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        findViewById<TextView>(R.id.txt_dialog_ok).let {
            it.text = message
            if (!isCenter) {
                // lineCount is only valid after layout, so the gravity is chosen in a posted
                // runnable. One line is centered, while two or more lines are left-aligned and
                // vertically centered.
                it.post {
                    it.gravity = if (it.lineCount == 1) {
                        Gravity.CENTER
                    } else {
                        Gravity.LEFT or Gravity.CENTER_VERTICAL
                    }
                }
            }
        }

        findViewById<View>(R.id.radio_dialog_ok).setOnClickListener {
            okClickListener?.invoke()
            dismiss()
        }
        // An empty okText keeps the button label defined in the layout.
        if (okText != "") {
            findViewById<TextView>(R.id.radio_dialog_ok).text = okText
        }
    }
}
