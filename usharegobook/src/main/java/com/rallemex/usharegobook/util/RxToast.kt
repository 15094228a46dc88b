/*
 * All four kinds end in the same short toast, so success, error, info and warning look alike and
 * differ only in text.
 */
package com.rallemex.usharegobook.util

import android.content.Context
import android.widget.Toast

/**
 * Short toasts for the four kinds of message.
 */
object RxToast {
    fun success(context: Context, message: String) = show(context, message)
    fun error(context: Context, message: String) = show(context, message)
    fun info(context: Context, message: String) = show(context, message)
    fun warning(context: Context, message: String) = show(context, message)

    private fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
