/*
 * Receives CommonAdapter row clicks and long clicks with the row's parent, view, item and
 * position.
 */
package com.rallemex.sharebooks.util.cityselector.utils;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T o, int position);
}
