/*
 * Gives all three TextWatcher callbacks empty bodies, so a subclass of this open class can
 * override just the one it uses, such as afterTextChanged.
 */
package com.rallemex.sharebooks.common.empty

import android.text.Editable
import android.text.TextWatcher

/**
 * 空监听
 */
open class EmptyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
