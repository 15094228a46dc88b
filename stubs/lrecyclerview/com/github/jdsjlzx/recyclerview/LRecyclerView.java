// Stand-in for jdsjlzx LRecyclerView 1.x: not served by any registry here; only what the
// sharebooks app calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

/** LuRecyclerView with the pull-to-refresh switch; the app turns pulling off. */
public class LRecyclerView extends LuRecyclerView {

    private boolean pullRefreshEnabled = true;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }
}
