package com.rallemex.sharebooks.util

import android.widget.Toast
import com.rallemex.sharebooks.common.GetApplication

/**
 * 吐司提示
 */
object ToastUtils {
    private var toast: Toast? = null

    /**
     * With args the text is a format string; extra args a text does not use are ignored.
     */
    @JvmStatic
    fun showShort(text: CharSequence?, vararg args: Any?) {
        show(if (args.isEmpty()) text else String.format(text.toString(), *args), Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showLong(text: CharSequence?) {
        show(text, Toast.LENGTH_LONG)
    }

    /** A new toast replaces the one still showing. */
    private fun show(text: CharSequence?, duration: Int) {
        if (text.isNullOrEmpty()) return
        toast?.cancel()
        toast = Toast.makeText(GetApplication.getContext(), text, duration).apply { show() }
    }
}
