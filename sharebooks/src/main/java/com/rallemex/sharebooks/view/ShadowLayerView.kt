/*
 * Draws a blurred color halo the size of another view, centered inside this view. setViewColor
 * supplies the view whose size is used and the color, then requests a redraw. onDraw does nothing
 * until a view has been given.
 */
package com.rallemex.sharebooks.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/***
 * 阴影layout
 */
class ShadowLayerView : View {

    var contentView: View? = null
    var color: Int? = null
    lateinit var paint: Paint

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        //模糊效果是通过设置MaskFilter为BlurMaskFilter
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint = Paint()
        // OUTER draws the blur only outside the rectangle, with a radius of 10 px, and leaves the
        // inside empty.
        paint.maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.OUTER)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (contentView != null) {
            // If no color has been set, 0 is used, which is fully transparent.
            paint.color = color ?: 0
            canvas?.let {
                // The rectangle is centered: with a width of 300 and a content width of 200, left
                // is 50 and right is 250.
                val left = (width - contentView!!.width) / 2f
                val top = (height - contentView!!.height) / 2f
                val right = (width - contentView!!.width) / 2f + contentView!!.width
                val bottom = (height - contentView!!.height) / 2f + contentView!!.height
                it.drawRect(left, top, right, bottom, paint)
            }
        }
    }

    fun setViewColor(view: View, color: Int) {
        this.contentView = view
        this.color = color
        invalidate()
    }
}
