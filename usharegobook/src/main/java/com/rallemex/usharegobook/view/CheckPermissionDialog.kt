/*
 * Shows a modal dialog with a caller-supplied message and reports the user's answer to
 * okClickListener. The yes view always reports true. The no view reports false only when the
 * checkbox is ticked, and otherwise closes with no callback.
 */
package com.rallemex.usharegobook.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.rallemex.usharegobook.R

class CheckPermissionDialog(
    context: Context,
    private val message: String,
    private val okClickListener: (Boolean) -> Unit
) : Dialog(context, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_check_permission)
        setCanceledOnTouchOutside(false)
        // Back and outside taps are ignored, so the dialog closes only through its two views.
        setCancelable(false)
        findViewById<TextView>(R.id.txt_common_dialog).text = message
        findViewById<View>(R.id.radio_dialog_yes).setOnClickListener {
            okClickListener.invoke(true)
            dismiss()
        }
        findViewById<View>(R.id.radio_dialog_no).setOnClickListener {
            // An unticked checkbox means declining invokes nothing, so the caller cannot tell this
            // apart from never answering.
            if (findViewById<CheckBox>(R.id.checkbox).isChecked) {
                okClickListener.invoke(false)
            }
            dismiss()
        }
    }

}
