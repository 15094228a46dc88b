package com.rallemex.libs.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A line between the rows of a list (orientation: 0 horizontal, 1 vertical), drawn with the theme's
 * list divider.
 */
public class ListDivider extends DividerItemDecoration {

    public ListDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
