/*
 * A modal yes/no dialog that shows a message and reports the chosen button to the listener as true
 * or false, then closes. When the button labels are null or blank, the labels from the layout are
 * kept.
 */
package com.rallemex.usharegobook.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.rallemex.usharegobook.R

class CommonDialog(
    context: Context, private val message: String,
    private val strPositive: String? = null, private val strNegative: String? = null,
    private val isCenter: Boolean = false,
    private val listener: (Boolean) -> Unit
) : Dialog(context, R.style.MyDialog), View.OnClickListener {
    var txtMessage: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_dialog)
        // Touches outside are ignored, but the back key still cancels, and that path never calls
        // the listener.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        txtMessage = findViewById(R.id.txt_common_dialog)
        val radioYes: TextView = findViewById(R.id.radio_dialog_yes)
        val radioNo: TextView = findViewById(R.id.radio_dialog_no)

        txtMessage?.text = message
        // lineCount is only known after layout, so the alignment is set in a posted task: one line
        // is centred, and two or more lines are left-aligned.
        if (!isCenter) {
            txtMessage?.post {
                if (txtMessage?.lineCount == 1)
                    txtMessage?.gravity = Gravity.CENTER
                else
                    txtMessage?.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            }
        }
        strNegative?.let { if (it.isNotBlank()) radioNo.text = it }
        strPositive?.let { if (it.isNotBlank()) radioYes.text = it }
        radioYes.setOnClickListener(this)
        radioNo.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.radio_dialog_yes -> {
                listener(true)
            }
            R.id.radio_dialog_no -> {
                listener(false)
            }
            else -> {
            }
        }
        // The dialog closes after any click this handler gets, even on an id it does not match.
        dismiss()
    }

}
