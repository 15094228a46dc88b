/*
 * Draws a filled indicator shape for a tab row that is split into total equal slots. The shape is
 * centred on the current slot and moved by positionOffset times one slot width as the pager
 * scrolls. setTotals sets the slot count and the shape's half-width, setPosition updates the
 * place, and both call invalidate. Nothing is drawn until total is between 1 and 4 and position is
 * below total.
 */
package com.rallemex.usharegobook.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.rallemex.usharegobook.R

class ViewPagerSlidingBarView : View {
    private var paint: Paint? = null
    private var position: Int = 0
    private var positionOffset: Float = 0.toFloat()
    /**
     * The value -1 keeps draw from painting anything until setTotals is called.
     */
    private var total: Int = -1
    /**
     * This is the distance from the slot centre to each straight edge of the shape, so the top
     * edge is twice this long.
     */
    private var scrollViewLength: Int = 40

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (total in 1..4) {
            if (position < total) {
                // The paint is created once, on the first draw that passes the range checks, and
                // then reused.
                if (paint == null) {
                    paint = Paint()
                    paint?.color = ContextCompat.getColor(context, R.color.colorAccent)
                    //设置画笔为填充并描边模式
                    paint?.style = Paint.Style.FILL_AND_STROKE
                    //线宽为1
                    paint?.strokeWidth = 1.0f
                }

                val width = measuredWidth
                val height = measuredHeight
                // This is integer division, so a width of 1080 with total 4 gives itemWidth 270
                // and halfItemWidth 135.
                val itemWidth = width / total
                val halfItemWidth = itemWidth / 2

                val path = Path()
                // The path starts at the bottom right: centre plus scrollViewLength. With position
                // 1, offset 0.5 and scrollViewLength 40, x is 270 + 135 + 40 + 135 = 580.
                path.moveTo(
                    (position * itemWidth + halfItemWidth + scrollViewLength + positionOffset * itemWidth).toFloat(),
                    height.toFloat()
                )
                // The right side curves up to the top, with its control point height/2 further
                // right at mid-height, so that edge bows outward.
                path.quadTo(
                    (position * itemWidth + halfItemWidth + scrollViewLength + positionOffset * itemWidth + height / 2).toFloat(),
                    height.toFloat() / 2,
                    (position * itemWidth + halfItemWidth + scrollViewLength + positionOffset * itemWidth).toFloat(),
                    0.toFloat()
                )
                // The straight top edge runs left to centre minus scrollViewLength.
                path.lineTo(
                    (position * itemWidth + halfItemWidth - scrollViewLength + positionOffset * itemWidth).toFloat(),
                    0f
                )
                // The left side mirrors the right one, bowing outward by height/2 on its way back
                // down to the bottom.
                path.quadTo(
                    (position * itemWidth + halfItemWidth - scrollViewLength + positionOffset * itemWidth - height / 2).toFloat(),
                    height.toFloat() / 2,
                    (position * itemWidth + halfItemWidth - scrollViewLength + positionOffset * itemWidth).toFloat(),
                    height.toFloat()
                )
                path.close()
                canvas.drawPath(path, paint!!)
            }
        }
    }

    /**
     * 设置等分数和长度
     *
     * @param total            等分
     * @param scrollViewLength 父布局长度充满整个屏幕的时候用屏幕宽度
     */
    fun setTotals(total: Int, scrollViewLength: Int) {
        this.total = total
        // Only half the given length is stored, so setTotals(4, 80) puts 40 on each side of the
        // slot centre.
        this.scrollViewLength = scrollViewLength / 2
        invalidate()
    }

    /**
     * The offset is multiplied by itemWidth in draw, so 0.5 moves the shape half a slot past the
     * centre of position.
     */
    fun setPosition(position: Int, positionOffset: Float) {
        this.positionOffset = positionOffset
        this.position = position
        invalidate()
    }
}
