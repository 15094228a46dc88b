/*
 * Modal notice dialog that shows data.msg, tints the first occurrence of data.keywords in
 * data.color, and closes only through its single button, which runs the optional callback first.
 */
package com.rallemex.usharegobook.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.HealthCodeInfo

class HealthCodeDialog(context: Context, val data: HealthCodeInfo, private val okClickListener: (() -> Unit)? = null) : Dialog(context, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_health_code_)

        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)

        val txt = findViewById<TextView>(R.id.txt_dialog_ok).apply {
            text = data.msg
        }

        // Tinting happens only when keywords occur in msg; for example msg "abcde" with keywords
        // "cd" gives s = 2 and colours the range 2 to 4, end exclusive.
        data.keywords?.let {
            val s = data.msg?.indexOf(it)
            if (s != null && s != -1) {
                setTextViewColor(context, txt, data.color ?: "", s, s + it.length)
            }
        }
        // Line count is known only after layout, so alignment is chosen in a posted task: a single
        // line is centred, while longer text is left aligned and vertically centred.
        txt.post {
            if (txt.lineCount == 1) {
                txt.gravity = Gravity.CENTER
            } else {
                txt.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            }
        }

        findViewById<View>(R.id.radio_dialog_ok).setOnClickListener {
            this.okClickListener?.invoke()
            this.dismiss()
        }
    }

    private fun setTextViewColor(context: Context?, textView: TextView, color: String, start: Int, end: Int) {
        context ?: return
        // A colour string that Color.parseColor rejects throws here, and the catch leaves the text
        // unstyled.
        try {
            val styledText = SpannableStringBuilder(textView.text.toString())
            styledText.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = styledText
        } catch (e: Exception) {
        }
    }
}
