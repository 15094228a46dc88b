/*
 * Both constructors run the same set-up after super, forcing a single line with an end ellipsis
 * that overrides XML line settings, so an over-long title is cut with "…".
 */
package com.rallemex.sharebooks.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.util.AttributeSet

/**
 * 书名：单行显示，过长时末尾省略
 */
class BookNameTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
    }
}
