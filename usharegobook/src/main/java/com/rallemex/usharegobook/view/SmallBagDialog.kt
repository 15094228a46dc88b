/*
 * Dialog showing one book's cover, ISBN, name, author and, when present, its bar code, with a
 * confirm button whose label depends on typeString. onCreate fills the views from data. Confirming
 * calls back and then dismisses, while cancel, an outside touch or the back key only close the
 * dialog and never call back.
 */
package com.rallemex.usharegobook.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.TerminalBookEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import android.app.Dialog

class SmallBagDialog(val mContext: Context, val data: TerminalBookEntity,val typeString:String, private val back: () -> Unit) : Dialog(mContext, R.style.MyDialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.small_bag_dialog)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        GlideUtils.loadImage(mContext, data.thumb_img?.checkImgUrl() , findViewById<ImageView>(R.id.book_cover))
        ViewUtils.setSurfaceViewCorner(findViewById(R.id.book_cover))
        setText(R.id.book_isbn_value, data.ISBN.ifNullBack())
        setText(R.id.book_name_value, data.book_name.ifNullBack())
        setText(R.id.book_author_value, data.author.ifNullBack())
        // The bar code label, value and divider keep their layout visibility unless ban_code has
        // non-blank text, so a code made only of spaces does not reveal them.
        if (data.ban_code.isNullOrBlank().not()) {
            setViewVisible(R.id.book_bar_code, R.id.book_bar_code_value, R.id.view)
            setText(R.id.book_bar_code_value, data.ban_code.ifNullBack())
        }
        findViewById<View>(R.id.cancel).apply {
            setOnClickListener {
                this.let {
                    it.isClickable = false
                    // Disabling the button for 500 ms ignores rapid repeat taps on it.
                    it.postDelayed({ it.isClickable = true }, 500)
                }
                dismiss()
            }
        }
        findViewById<TextView>(R.id.submit).apply {
            // Only exchange and drift produce a label; any other typeString leaves the button
            // blank but still clickable.
            text=when(typeString){
                "exchange"-> "立即${this@SmallBagDialog.context.getString(R.string.take_book)}"
                "drift"-> "立即${this@SmallBagDialog.context.getString(R.string.drifting_out)}"
                else->""
            }
            setOnClickListener {
                this.let {
                    it.isClickable = false
                    it.postDelayed({ it.isClickable = true }, 500)
                }
                // back runs before dismiss, so the callback runs while the dialog is still
                // showing.
                back()
                dismiss()
            }
        }

    }

    private fun setText(id: Int, txt: String) {
        findViewById<TextView>(id).text = txt
    }

    /**
     * Each given id is looked up in the dialog's content view and made visible; repeating an id is
     * harmless.
     */
    private fun setViewVisible(vararg ids: Int) {
        ids.forEach {
            findViewById<View>(it).visibility = View.VISIBLE
        }
    }
}
