/*
 * Shows, hides and toggles the soft keyboard through the InputMethodManager system service, which
 * imm() looks up from the given context on every call.
 */
package com.rallemex.sharebooks.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘
 */
object IMEUtils {

    @JvmStatic
    fun showSoftInput(view: View) {
        // Without touch-mode focusability, requestFocus fails in touch mode and the keyboard has
        // no view to attach to.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        imm(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideSoftInput(view: View?) {
        view ?: return
        // A view not attached to a window has a null token, and then nothing is hidden.
        imm(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard of the activity's focused view. */
    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        // With no focused view, the decor view's token is used, which still names the activity's
        // window.
        val view = activity.currentFocus ?: activity.window.decorView
        imm(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Toggles the keyboard after delay milliseconds. */
    @JvmStatic
    fun toggleSoftInput(activity: Activity, delay: Long) {
        // Posted on the main looper so it runs on the UI thread from any caller; e.g. a delay of
        // 200 runs it about 200 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            imm(activity).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }, delay)
    }

    @JvmStatic
    fun isActive(activity: Activity): Boolean {
        return imm(activity).isActive
    }

    private fun imm(context: Context): InputMethodManager {
        return context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
}
