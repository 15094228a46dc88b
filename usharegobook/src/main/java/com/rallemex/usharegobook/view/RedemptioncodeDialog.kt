/*
 * Collects a typed code and passes the raw text, which may be empty, to callback. Either the
 * submit button or the keyboard's Go action triggers it. Touching outside or pressing back
 * dismisses the dialog without calling callback.
 */
package com.rallemex.usharegobook.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.util.IMEUtils

class RedemptioncodeDialog(mContext: Context,var callback: (String) -> Unit) : Dialog(mContext, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.redemption_code_dialog)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        val submit = findViewById<TextView>(R.id.submit)
        val editText = findViewById<EditText>(R.id.edit_text)

        submit.setOnClickListener {
            callback.invoke(editText.text.toString())
            dismiss()
        }

        // Only IME_ACTION_GO submits, and it also hides the keyboard before dismissing.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                callback.invoke(editText.text.toString())
                IMEUtils.hideSoftInput(editText)
                dismiss()
            }
            // Returning false for every action leaves the event unconsumed, so the default
            // handling still runs.
            return@setOnEditorActionListener false
        }

    }
}
