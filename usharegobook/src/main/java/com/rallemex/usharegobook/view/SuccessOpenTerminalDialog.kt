/*
 * Modal dialog reporting an opened terminal door, showing doorId and message; neither the back key
 * nor an outside touch can cancel it.
 */
package com.rallemex.usharegobook.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.rallemex.usharegobook.R

class SuccessOpenTerminalDialog( context: Context,val doorId:String, val message:String,val listner:()->Unit) : Dialog(context, R.style.MyDialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_success_open_terminal)
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        findViewById<TextView>(R.id.txt_common_dialog).text=message
        // The OK button only invokes listner, so the dialog stays open unless that callback
        // dismisses it.
        findViewById<View>(R.id.radio_dialog_ok).setOnClickListener { listner() }
        findViewById<TextView>(R.id.door_id).text=doorId
    }

}
