/*
 * Draws one accent bar whose width is the view's width divided by the tab count. Its left edge
 * sits at the fractional page position, so feeding it a page index plus swipe fraction slides the
 * bar from tab to tab.
 */
package com.rallemex.sharebooks.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.rallemex.sharebooks.R;

/**
 * The tab indicator under a pager: a bar one tab wide that follows the swipe.
 */
public class ViewpagerIconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int total = 1;
    private float position;

    public ViewpagerIconView(Context context) {
        this(context, null);
    }

    public ViewpagerIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        // Clamps the count to at least 1 so that onDraw never divides by zero; 0 or -2 become 1.
        this.total = Math.max(total, 1);
        invalidate();
    }

    public void setPosition(int position, float positionOffset) {
        // Adds index and fraction: 1 and 0.5 give 1.5.
        this.position = position + positionOffset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 4 dp of height, which resolveSize replaces under an EXACTLY spec and caps under
        // AT_MOST.
        int height = resolveSize((int) (4 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / (float) total;
        // With 4 tabs over 1080 px, each tab is 270 px wide, so position 1.5 draws the bar from
        // 405 to 675.
        canvas.drawRect(position * width, 0, (position + 1) * width, getHeight(), paint);
    }
}
