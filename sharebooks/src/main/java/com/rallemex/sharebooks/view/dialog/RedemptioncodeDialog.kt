/*
 * A cancelable dialog for entering a redemption code. The code reaches the caller through
 * callback.doNext with code 0, either from the commit button or from the keyboard's Go action.
 * Both paths dismiss the dialog.
 */
package com.rallemex.sharebooks.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.common.callback.CallBackOfMessage
import com.rallemex.sharebooks.util.IMEUtils

/**
 * 输入兑换码
 */
class RedemptioncodeDialog(mContext: Context, var callback: CallBackOfMessage) : Dialog(mContext, R.style.MyDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.redemption_code_dialog)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val txtCommit = findViewById<TextView>(R.id.txt_retrieve_password)
        val edtCode = findViewById<EditText>(R.id.edit_invitation_code)
        // The button path passes the raw text unchecked and does not hide the keyboard itself.
        txtCommit.setOnClickListener {
            callback.doNext(0, edtCode.text.toString())
            dismiss()
        }
        // Only IME_ACTION_GO submits. Returning false lets the editor continue its default
        // handling.
        edtCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                callback.doNext(0, edtCode.text.toString())
                IMEUtils.hideSoftInput(edtCode)
                dismiss()
            }
            false
        }
    }

}
