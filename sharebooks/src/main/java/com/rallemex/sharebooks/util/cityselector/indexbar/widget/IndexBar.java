/*
 * Draws the index letters evenly down the view. On touch it picks the letter under the finger,
 * shows it in an optional hint TextView and scrolls the LinearLayoutManager to the first source
 * entry with that tag, shifted by the header row count. Callers wire it up through the chained
 * setters. With a real index, setmSourceDatas must come after setNeedRealIndex, because
 * setNeedRealIndex replaces the letter list with an empty one.
 */
package com.rallemex.sharebooks.util.cityselector.indexbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rallemex.sharebooks.util.cityselector.indexbar.bean.BaseIndexPinyinBean;
import com.rallemex.sharebooks.util.cityselector.indexbar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The letter bar beside an indexed list: touching a letter shows it in the hint view and scrolls the list
 * to the first entry with that tag.
 */
public class IndexBar extends View {
    private static final List<String> DEFAULT_INDEX = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final IndexBarDataHelper mDataHelper = new IndexBarDataHelper();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mIndexDatas = new ArrayList<>(DEFAULT_INDEX);
    private boolean isNeedRealIndex;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    /**
     * The number of adapter rows shown before the first source entry; it is added to an entry's
     * index to get that entry's adapter position.
     */
    private int mHeaderViewCount;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBarDataHelper getDataHelper() {
        return mDataHelper;
    }

    /** With a real index the bar shows only the tags the entries have, in their order. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        mIndexDatas = needRealIndex ? new ArrayList<>() : new ArrayList<>(DEFAULT_INDEX);
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (isNeedRealIndex) {
            mIndexDatas.clear();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String tag = bean.getBaseIndexTag();
                // Tags keep the order of their first appearance, so the list should already be
                // sorted. Entries without a tag are skipped.
                if (tag != null && !mIndexDatas.contains(tag)) {
                    mIndexDatas.add(tag);
                }
            }
        }
        return this;
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public int getHeaderViewCount() {
        return mHeaderViewCount;
    }

    public void setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
    }

    private float gapHeight() {
        // Height of one letter slot. For example, 540 px of content with the 27 default letters
        // gives 20 px. Taking the max with 1 keeps an empty list from dividing by zero.
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(mIndexDatas.size(), 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = gapHeight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Offset from a slot's top to the baseline that centres the glyphs. Ascent is negative, so
        // subtracting half of ascent plus descent moves the text's centre onto the slot's middle.
        float baseline = gap / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, getPaddingTop() + gap * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With no letters the touch is consumed, with no hint and no scroll.
                if (mIndexDatas.isEmpty()) {
                    return true;
                }
                // Finds the slot under the finger. For example, y = 95 px with no padding and 20
                // px slots gives index 4, letter E. The clamp makes touches above or below the
                // letters pick the first or the last one.
                int index = (int) ((event.getY() - getPaddingTop()) / gapHeight());
                index = Math.max(0, Math.min(index, mIndexDatas.size() - 1));
                String tag = mIndexDatas.get(index);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(VISIBLE);
                    mPressedShowTextView.setText(tag);
                }
                scrollTo(tag);
                return true;
            // UP, CANCEL and every other action hide the hint. Each event is consumed, so the bar
            // keeps receiving the rest of the gesture.
            default:
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    private void scrollTo(String tag) {
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        // Searches for the first entry with the tag. A letter that no entry has, which can happen
        // with the default index, leaves the list where it is.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                return;
            }
        }
    }
}
