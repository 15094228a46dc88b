package com.rallemex.sharebooks.util

import android.widget.EditText

/**
 * 手机号输入时按 3-4-4 加空格，例如 "138 0013 8000"
 */
object TelTextChangeListener {

    /** Call from onTextChanged; rewrites the text, cursor at the end, only when its spacing is off. */
    fun telTextChangeListener(editText: EditText, s: CharSequence?, start: Int, before: Int) {
        if (s == null) return
        val formatted = StringBuilder()
        s.toString().replace(" ", "").forEachIndexed { i, c ->
            if (i == 3 || i == 7) formatted.append(' ')
            formatted.append(c)
        }
        if (formatted.toString() != s.toString()) {
            editText.setText(formatted)
            editText.setSelection(editText.text.length)
        }
    }
}
