/*
 * Holds only a click callback type that receives a view and a string id.
 */
package com.rallemex.sharebooks.module.home.adapter;

import android.view.View;

/**
 * 书籍列表的点击回调（一周好书列表使用）
 */
public class HomeBooksAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, String id);
    }
}
