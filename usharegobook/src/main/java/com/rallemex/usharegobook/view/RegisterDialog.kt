/*
 * A yes/no dialog that reports true from submit and false from negative, then closes. Back and
 * outside touches are disabled, so these two buttons are the user's way out.
 */
package com.rallemex.usharegobook.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.rallemex.usharegobook.R

class RegisterDialog(mContext: Context, var callback: (Boolean) -> Unit) : Dialog(mContext, R.style.MyDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_todo_dialog)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        findViewById<View>(R.id.submit).setOnClickListener {
            callback.invoke(true)
            dismiss()
        }

        findViewById<View>(R.id.negative).setOnClickListener {
            callback.invoke(false)
            dismiss()
        }


    }
}
