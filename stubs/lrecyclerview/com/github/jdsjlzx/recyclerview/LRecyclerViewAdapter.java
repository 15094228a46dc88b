// Stand-in for jdsjlzx LRecyclerView 1.x: not served by any registry here; only what the
// sharebooks app calls.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;

/** The adapter wrapper of LRecyclerView: the app's adapter plus the load-more footer. */
public class LRecyclerViewAdapter extends LuRecyclerViewAdapter {

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }
}
