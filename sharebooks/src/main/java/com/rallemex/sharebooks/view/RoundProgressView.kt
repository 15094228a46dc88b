/*
 * Draws a progress ring: a full circle in the txt_a1 colour, then an accent arc whose sweep comes
 * from the value that progress() stores before it redraws.
 */
package com.rallemex.sharebooks.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.rallemex.sharebooks.R

/**
 * 阅读进度圆环：灰色底环上按百分比画出进度弧
 */
class RoundProgressView : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var percent = 0.0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        paint.style = Paint.Style.STROKE
        // The stroke is 4 dp converted to pixels, so at density 2 it is 8 px.
        paint.strokeWidth = 4 * resources.displayMetrics.density
    }

    /**
     * percent: 0..100
     */
    fun progress(percent: Double) {
        this.percent = percent
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insets the oval by half the stroke so the stroke's outer edge stays inside the view. An
        // 8 px stroke in a 100 px view gives an oval from 4 to 96.
        val half = paint.strokeWidth / 2
        rect.set(half, half, width - half, height - half)
        paint.color = ContextCompat.getColor(context, R.color.txt_a1)
        canvas.drawArc(rect, 0f, 360f, false, paint)
        paint.color = ContextCompat.getColor(context, R.color.colorAccent)
        // The sweep is percent × 3.6 degrees, starting from -90, the top. For example, 25 gives
        // 90°, which ends at three o'clock.
        canvas.drawArc(rect, -90f, (percent * 3.6).toFloat(), false, paint)
    }
}
