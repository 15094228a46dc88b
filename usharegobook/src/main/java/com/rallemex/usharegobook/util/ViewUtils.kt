/*
 * Helpers that act on Android views: focus, compound drawables, text colours and coloured spans,
 * visibility, rounded outline clipping, a shake animation and centred canvas text, plus turning a
 * drawable resource into a bitmap and a bitmap into PNG bytes. The object keeps no state, so each
 * call stands alone. Every method that takes a nullable Context returns without changing anything
 * when it is null. The WeChat share helpers chain getBitmap and bmpToByteArray to build message
 * thumbnails.
 */
package com.rallemex.usharegobook.util

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rallemex.usharegobook.R

import java.io.ByteArrayOutputStream

object ViewUtils {
    /**
     * 判断recycler的内容是否可以往上滚动
     */
    fun isRecyclerScrollable(recyclerView: RecyclerView): Boolean {
        // The cast throws if the RecyclerView uses another layout manager type.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // True means the last item is not yet fully shown; with 10 items and position 7 the last
        // fully visible one, 7 < 9 gives true. With no adapter or no items, count is 0 and the
        // position is -1, so -1 < -1 gives false.
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        //从最后一个完全可见的item进行对比
        return layoutManager.findLastCompletelyVisibleItemPosition() < itemCount - 1
    }

    fun setFocus(editText: View) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
    }

    fun setclearFocus(editText: View) {
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.clearFocus()
    }

    fun setTextViewDawable(context: Context, view: TextView, drawableId: Int? = null, type: Int = 0) {
        if (drawableId == null) {
            view.setCompoundDrawables(null, null, null, null)
        } else {
            // An unresolvable id leaves the current drawables untouched.
            val drawable = ContextCompat.getDrawable(context, drawableId) ?: return
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum
            // size is used.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            // type picks the side: 0 left, 1 top, 2 right, 3 bottom; any other value clears all
            // four.
            view.setCompoundDrawables(if (type == 0) drawable else null,
                    if (type == 1) drawable else null,
                    if (type == 2) drawable else null,
                    if (type == 3) drawable else null)
        }
    }

    fun setBackgroundResource(context: Context?, colors: Int, vararg view: View) {
        if (context == null)
            return
        for (i in view)
            i.setBackgroundResource(colors)
    }

    fun setTextViewColor(context: Context?, colors: Int, vararg view: TextView) {
        if (context == null)
            return
        for (i in view)
            i.setTextColor(ContextCompat.getColor(context, colors))
    }

    fun setTextViewColor(context: Context?, textView: TextView, color: Int, start: Int, end: Int) {
        if (context == null)
            return
        // The builder starts from the plain string, so spans already on the text are dropped
        // before the new one is added; start and end must lie within the text length or setSpan
        // throws.
        val builder = SpannableStringBuilder(textView.text.toString())
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = builder
    }

    fun setTextViewColors(context: Context?, textView: TextView, color: Int, vararg int: Int) {
        if (context == null)
            return
        // Indices come in start/end pairs; an odd count changes nothing.
        if (int.size % 2 != 0)
            return
        val builder = SpannableStringBuilder(textView.text.toString())
        var start = 0
        // Each pair colours one range, e.g. (0, 2, 5, 7) colours [0,2) and [5,7) with the same
        // colour.
        while (start <= int.size - 2) {
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), int[start], int[start + 1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start += 2
        }
        textView.text = builder
    }

    /**
     * true makes every view VISIBLE and false makes it GONE, so it frees layout space.
     */
    fun setGone(z: Boolean, vararg view: View) {
        for (i in view) {
            if (z)
                i.visibility = View.VISIBLE
            else
                i.visibility = View.GONE
        }
    }

    /**
     * Same as setGone, but false keeps layout space by using INVISIBLE.
     */
    fun setInvisible(z: Boolean, vararg view: View) {
        for (i in view) {
            if (z)
                i.visibility = View.VISIBLE
            else
                i.visibility = View.INVISIBLE
        }
    }

    fun getBitmap(context: Context, vectorDrawableId: Int): Bitmap? {
        val bitmap: Bitmap?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ the drawable is rasterised at its intrinsic size into an ARGB_8888
            // bitmap; a missing drawable throws through !!.
            val vectorDrawable = context.getDrawable(vectorDrawableId)
            bitmap = Bitmap.createBitmap(vectorDrawable!!.intrinsicWidth,
                    vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
        } else {
            // Before API 21 only bitmap resources decode here; the result can be null.
            bitmap = BitmapFactory.decodeResource(context.resources, vectorDrawableId)
        }
        return bitmap
    }

    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            // Recycling only after compress is safe because the bytes are already in the stream;
            // the caller must not use bmp afterwards.
            bmp.recycle()
        }

        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * radius follows a vararg, so callers must pass it by name; when null, the dp_10 dimension in
     * pixels is used.
     */
    fun setSurfaceViewCorner(vararg view: View, radius: Float? = null) {
        for (v in view) {
            v.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The outline is rebuilt from the view's current size whenever it is
                    // requested, so it tracks resizes.
                    Rect(0, 0, v.width, v.height).let {
                        outline.setRoundRect(it, radius
                                ?: view.context.resources.getDimensionPixelSize(R.dimen.dp_10).toFloat())
                    }
                }
            }
            // Without clipToOutline the outline only shapes shadows and the content is not
            // clipped.
            v.clipToOutline = true
        }
    }

    fun setViewShake(vararg view: View) {
        for (v in view) {
            // Eight keyframes give seven swings of ±20 px over 700 ms; the accelerating
            // interpolator makes later swings faster before returning to 0.
            ObjectAnimator.ofFloat(v, "translationX", 0f, 20f, -20f, 20f, -20f, 20f, -20f, 0f).apply {
                duration = 700
                interpolator = AccelerateInterpolator()
            }.start()
        }
    }

    fun setSurfaceViewCornerWithRect(radius: Float?, width: Int, height: Int, vararg view: View) {
        for (v in view) {
            v.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // width and height inset each side, e.g. a 100×50 view with 10 and 5 gives
                    // Rect(10, 5, 90, 45); a null radius gives square corners.
                    Rect(width, height, v.width - width, v.height - height).let {
                        outline.setRoundRect(it, radius ?: 0f)


                    }

                }
            }
            v.clipToOutline = true
        }
    }

    fun drawTextCenter(recttxt: Rect, c: Canvas, txt: String, mPaint: Paint) {
        // This changes the caller's Paint, so its alignment stays CENTER after the call.
        if (mPaint.textAlign != Paint.Align.CENTER) {
            mPaint.textAlign = Paint.Align.CENTER
        }
        val fontMetrics = mPaint.fontMetrics
        val fontHeight = fontMetrics.bottom - fontMetrics.top
        // Offset from the vertical centre to the baseline, e.g. top -30 and bottom 8 give height
        // 38 and offset 19 - 8 = 11; with centerY 100 the baseline is 111 and the glyph box spans
        // 81 to 119, centred on 100.
        val textBaseY = (fontHeight / 2) - fontMetrics.bottom
        //居中显示文字
        val textY = recttxt.centerY() + textBaseY
        c.drawText(txt, recttxt.centerX().toFloat(), textY, mPaint)
    }
}
