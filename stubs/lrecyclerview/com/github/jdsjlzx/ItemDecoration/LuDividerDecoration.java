// Stand-in for jdsjlzx LRecyclerView 1.x: not served by any registry here; only what the
// sharebooks app calls.
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

/** A line of one colour and height under every row of a vertical list, none under the footer. */
public class LuDividerDecoration extends RecyclerView.ItemDecoration {

    private final LuRecyclerViewAdapter adapter;
    private final int height;
    private final Paint paint = new Paint();

    private LuDividerDecoration(LuRecyclerViewAdapter adapter, int height, int color) {
        this.adapter = adapter;
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, position == RecyclerView.NO_POSITION || adapter.isFooter(position) ? 0 : height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.isFooter(position)) {
                continue;
            }
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private final LuRecyclerViewAdapter adapter;
        private int height;
        private int color;

        public Builder(Context context, LuRecyclerViewAdapter adapter) {
            this.context = context;
            this.adapter = adapter;
        }

        /** A dimension resource. */
        public Builder setHeight(int resource) {
            height = context.getResources().getDimensionPixelSize(resource);
            return this;
        }

        public Builder setColorResource(int resource) {
            color = ContextCompat.getColor(context, resource);
            return this;
        }

        public LuDividerDecoration build() {
            return new LuDividerDecoration(adapter, height, color);
        }
    }
}
