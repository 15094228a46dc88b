/*
 * Modal dialog that shows a drawable image with confirm and decline buttons, each running its
 * optional callback before dismissing. Back and outside touches are both disabled, so the two
 * buttons are the only way to close it.
 */
package com.rallemex.usharegobook.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.rallemex.usharegobook.R

class FlowPathDialog(context: Context, val mapId: Int, val x: Double, private val okClickListener: (() -> Unit)? = null,private val not: (() -> Unit)? = null) : Dialog(context, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_flow_path)

        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)

        val iv = findViewById<ImageView>(R.id.image_view)
        iv.setImageResource(mapId)


        findViewById<View>(R.id.radio_dialog_ok).setOnClickListener {
            this.okClickListener?.invoke()
            this.dismiss()
        }

        findViewById<View>(R.id.radio_dialog_no).setOnClickListener {
            this.not?.invoke()
            this.dismiss()
        }

         // Height becomes the layout width times x, for example width 600 and x 0.5 give a height
         // of 300.
         iv.post {
                val p = iv.layoutParams
                p.height = (p.width * x).toInt()
                iv.layoutParams = p
         }



    }
}
