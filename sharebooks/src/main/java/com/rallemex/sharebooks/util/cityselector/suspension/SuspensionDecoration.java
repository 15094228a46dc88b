/*
 * In getItemOffsets it reserves room above each row that starts a group, meaning its tag differs
 * from the row before. In onDraw it paints that group's title into the room. In onDrawOver it
 * paints the title of the first visible row over the top of the list. Rows map to entries by
 * subtracting the header count, so header rows and rows past the list get no title. The list must
 * use a LinearLayoutManager.
 */
package com.rallemex.sharebooks.util.cityselector.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.rallemex.sharebooks.util.cityselector.indexbar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Draws a title bar (the entries' suspension tag) above the first entry of each group, and keeps the
 * title of the group at the top of the list pinned there.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends BaseIndexPinyinBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTitleHeight;
    /**
     * Colours are ARGB ints; this one is an opaque light grey.
     */
    private int mColorTitleBg = 0xfff5f5f5;
    private int mColorTitleFont = Color.BLACK;
    private int mHeaderViewCount;
    private final int mTitlePadding;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        // Title bars are 30 dp high, with text inset 10 dp, both converted to pixels for this
        // display.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTitlePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    /** Adapter rows before the entries that have no entry of their own. */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    private String tagAt(int position) {
        int index = position - mHeaderViewCount;
        // Header rows, negative positions such as NO_POSITION, and positions past the list have no
        // tag.
        if (mDatas == null || index < 0 || index >= mDatas.size()) {
            return null;
        }
        return mDatas.get(index).getSuspensionTag();
    }

    private boolean isGroupStart(int position) {
        String tag = tagAt(position);
        // An entry with a non-null tag starts a group when the row before has another tag or none.
        // For example, tags A, A, B start groups at entries 0 and 2.
        return tag != null && !tag.equals(tagAt(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Only the top is offset, by the title height; onDraw paints into that space.
        outRect.set(0, isGroupStart(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (isGroupStart(position)) {
                // child.getTop() does not include the decoration offset, so the title fills the
                // reserved gap just above the row.
                drawTitle(c, parent, child.getTop() - mTitleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The pinned title is drawn after the children, so it covers rows that scroll under the
        // top edge.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String tag = tagAt(position);
        if (tag != null) {
            drawTitle(c, parent, parent.getPaddingTop(), tag);
        }
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        mPaint.setColor(mColorTitleBg);
        // The background spans the list's width inside its horizontal padding.
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mPaint);
        mPaint.setColor(mColorTitleFont);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Centres the text vertically in the bar, the same way IndexBar places its letters.
        float baseline = top + mTitleHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        c.drawText(tag, parent.getPaddingLeft() + mTitlePadding, baseline, mPaint);
    }
}
