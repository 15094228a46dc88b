/*
 * Loading dialog with a text message; the back key can cancel it, but outside touches cannot.
 */
package com.rallemex.usharegobook.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView

import com.rallemex.usharegobook.R

class LoadingDialog(context: Context?, private var message: String) : Dialog(context!!, R.style.LoadingStyle) {

    /**
     * Takes effect only before the first show, because onCreate copies message into the view once.
     */
    fun setMessage(message: String) {
        this.message = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.view_loading)

        this.setCanceledOnTouchOutside(false)
        this.setCancelable(true)

        findViewById<TextView>(R.id.txt_message).text = message
    }

    /**
     * The callback, if set, runs on each back-key down event, and false is returned for every key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            callBack?.back()
        }
        return false
    }

    private var callBack: CallBack? = null


    fun setDismissListener(dismissListener: CallBack) {
        callBack = dismissListener
    }

    //返回键回调
    interface CallBack {
        fun back()
    }
}
