/*
 * A non-cancelable notice that shows the drawable resource mapId and the text txt. Its single
 * button runs okClickListener, if one was given, and then dismisses.
 */
package com.rallemex.usharegobook.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallemex.usharegobook.R

class ScanDialog(
    context: Context,
    val mapId: Int,
    val txt: String,
    private val okClickListener: (() -> Unit)? = null
) : Dialog(context, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scan)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // mapId must be a drawable resource id, because it goes straight to setImageResource.
        findViewById<ImageView>(R.id.image_view).setImageResource(mapId)
        findViewById<TextView>(R.id.text_view).text = txt
        findViewById<View>(R.id.radio_dialog_ok).setOnClickListener {
            okClickListener?.invoke()
            dismiss()
        }
    }
}
