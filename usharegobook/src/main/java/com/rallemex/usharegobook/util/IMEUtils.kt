/*
 * Each helper fetches the InputMethodManager from the given view or activity before acting on the
 * soft keyboard.
 */
package com.rallemex.usharegobook.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Soft keyboard helpers.
 */
object IMEUtils {
    fun hideSoftInput(view: View) {
        // The view's window token picks which window's keyboard is hidden.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isActive(activity: Activity): Boolean {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.isActive
    }

    /** Toggles the keyboard after delay milliseconds. */
    fun toggleSoftInput(activity: Activity, delay: Long) {
        // Posting to the main looper runs the toggle on the UI thread whichever thread calls this.
        Handler(Looper.getMainLooper()).postDelayed({
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }, delay)
    }
}
