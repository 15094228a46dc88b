/*
 * View helpers for focus, visibility, compound drawables and colored text spans, plus bitmap
 * conversions: drawing a vector drawable to a bitmap, shrinking a bitmap by JPEG re-encoding, and
 * encoding one as PNG bytes. No state is kept; each function acts only on the views or bitmaps
 * passed in.
 */
package com.rallemex.sharebooks.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

object ViewUtils {
    /**
     * Focusable in touch mode must also be set, or requestFocus fails while the device is in touch
     * mode.
     */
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

    /**
     * type picks the side: 0 left, 1 top, 2 right, 3 bottom; any other value clears all four.
     */
    fun setTextViewDawable(context: Context, view: TextView, resId: Int, type: Int) {
        val drawable = context.resources.getDrawable(resId)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        view.setCompoundDrawables(if (type == 0) drawable else null,
                if (type == 1) drawable else null,
                if (type == 2) drawable else null,
                if (type == 3) drawable else null)
    }

    fun setTextViewColor(context: Context?, textView: TextView, color: Int, start: Int, end: Int) {
        if (context == null) {
            return
        }
        // Rebuilding from toString drops any spans already on the text, so only this color
        // remains.
        val spannBuilder = SpannableStringBuilder(textView.text.toString())
        val span = ForegroundColorSpan(ContextCompat.getColor(context, color))
        spannBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannBuilder
    }

    fun setTextViewColor(context: Context?, textView: TextView, vararg colorAndPos: Int) {
        // Arguments come in triples of color resource, start and end; a count not divisible by
        // three applies nothing.
        if (context == null || colorAndPos.size % 3 != 0) {
            return
        }
        var color = 0
        var start = 0
        val spannBuilder = SpannableStringBuilder(textView.text.toString())
        for (i in colorAndPos.indices) {
            // Color and start are held until the third slot brings the end: red,0,2,blue,4,6
            // colors characters 0-1 and 4-5.
            when (i % 3) {
                0 -> color = colorAndPos[i]
                1 -> start = colorAndPos[i]
                2 -> spannBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, colorAndPos[i], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = spannBuilder
    }

    /**
     * False removes the views from layout, while setVinsible keeps their space.
     */
    fun setGone(z: Boolean, vararg view: View) {
        for (view1 in view) {
            view1.visibility = if (z) View.VISIBLE else View.GONE
        }
    }

    fun setVinsible(z: Boolean, vararg view: View) {
        for (view1 in view) {
            view1.visibility = if (z) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * 矢量图转位图
     */
    fun getBitmap(context: Context, vectorDrawableId: Int): Bitmap? {

        // Above API 21 the drawable is drawn on a canvas at its intrinsic size; otherwise
        // decodeResource is used, which returns null for a resource it cannot decode as an image.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val vectorDrawable = context.getDrawable(vectorDrawableId)
            val bitmap = Bitmap.createBitmap(
                    vectorDrawable!!.intrinsicWidth,
                    vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
            bitmap
        } else {
            BitmapFactory.decodeResource(context.resources, vectorDrawableId)
        }
    }

    fun compressImage(image: Bitmap): Bitmap? {

        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos)// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中

        // Quality steps down 90, 80 … 0, so at most ten re-encodes follow the first.
        var options = 90
        // The loop runs while the result is 101 KB or more and quality 0 has not yet been tried;
        // integer division lets up to 103423 bytes count as 100.
        while (baos.toByteArray().size / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset()// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10
        }

        val isBm = ByteArrayInputStream(baos.toByteArray())// 把压缩后的数据baos存放到ByteArrayInputStream中
        // If even quality 0 stays over the limit, that last and smallest encoding is still decoded
        // and returned.
        return BitmapFactory.decodeStream(isBm, null, null)// 把ByteArrayInputStream数据生成图片
    }

    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value is ignored; encoding finishes before the bitmap
        // may be recycled.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }

        val result = output.toByteArray()
        try {
            // Closing a ByteArrayOutputStream has no effect, and the bytes were already copied
            // out.
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }
}
