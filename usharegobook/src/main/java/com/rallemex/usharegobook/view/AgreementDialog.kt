/*
 * Shows a modal agreement dialog whose text links to the privacy policy and user agreement pages,
 * and reports the user's choice through a callback. onCreate builds the text in a
 * SpannableStringBuilder, makes the two 《…》 titles clickable so each opens WebViewActivity with
 * its page, then wires the two radio views. Either radio view calls the callback once with false
 * or true and then closes the dialog.
 */
package com.rallemex.usharegobook.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.activity.WebViewActivity
import com.rallemex.usharegobook.databinding.AgreementDialogBinding

class AgreementDialog(mContext: Context, private val callback: (Boolean) -> Unit) : Dialog(mContext, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog cannot be closed with back or an outside tap, so the callback only runs from
        // one of the two radio views.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val contentView = AgreementDialogBinding.inflate(layoutInflater).root
        setContentView(contentView)
        val builder = SpannableStringBuilder()
        builder.append("       感谢您选择阅享易栈APP！我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在您使用我们的产品前，请务必慎重的阅读《隐私政策》和《用户协议》内的所有条款。\n       您点击“同意”，表示您阅读完毕并同意以上协议的全部内容。\n       如您对以上相关的事宜有任何问题，请通过电话400-000-0000与我们联系。")
        // The text must contain 《. The first one starts 《隐私政策》, and if none were found the index
        // would be -1 and setSpan would throw.
        val spl1 = builder.indexOf("《", 0)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.startActivity(context, "https://www.bookshare.example/readshareadmin/public/port/text/privacyProtocol", context.getString(R.string.privacy_policy), false)
            }

            // Draws the link text in the accent colour with no underline, so it reads as a link
            // without the default styling.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.resources.getColor(R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }, spl1, spl1 + "《隐私政策》".length, 0)
        // Searching backwards from the end finds the last 《, which starts 《用户协议》. Adding another 《
        // after it in the text would move this span.
        val spl2 = builder.lastIndexOf("《", builder.length)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.startActivity(context, "https://www.bookshare.example/readshareadmin/public/port/text/userProtocol", context.getString(R.string.user_agreement), false)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.resources.getColor(R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }, spl2, spl2 + "《用户协议》".length, 0)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val radioNo = findViewById<View>(R.id.radio_dialog_no)
        val radioYes = findViewById<View>(R.id.radio_dialog_yes)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // the links would not open.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.setText(builder, TextView.BufferType.SPANNABLE)
        radioNo.setOnClickListener {
            callback(false)
            dismiss()
        }
        radioYes.setOnClickListener {
            callback(true)
            dismiss()
        }
    }
}
