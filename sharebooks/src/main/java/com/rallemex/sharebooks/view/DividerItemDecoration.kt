package com.rallemex.sharebooks.view

import android.content.Context

/**
 * 列表分割线（orientation: 0 横向，1 纵向）
 */
class DividerItemDecoration(context: Context, orientation: Int) :
        android.support.v7.widget.DividerItemDecoration(context, orientation)
