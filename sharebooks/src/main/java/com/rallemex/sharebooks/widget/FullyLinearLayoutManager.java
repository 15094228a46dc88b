package com.rallemex.sharebooks.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The LinearLayoutManager of lists inside a ScrollView; with auto-measure on, the list takes the size of
 * all its rows.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
