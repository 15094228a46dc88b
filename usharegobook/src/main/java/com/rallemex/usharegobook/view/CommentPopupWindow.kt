/*
 * Shows a comment-entry popup with its keyboard, and hands the trimmed text in stringToUnicode
 * form to mOnClickListener. getPopupContentView must run before show(), because show() looks up
 * the send and cancel buttons in the view it stores. show() attaches the handlers for the send
 * button, the cancel button and the keyboard action each time it opens the popup. Every close path
 * goes through the dismiss override, which hides the keyboard before the window is removed.
 */
package com.rallemex.usharegobook.view

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.util.IMEUtils
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.stringToUnicode

class CommentPopupWindow(activity: Activity) : BasePopupWindow(activity) {
    private lateinit var view: View
    lateinit var mEditComment: EditText
    var mOnClickListener: ((content: String) -> Unit)? = null

    /**
     * Inflates the layout and keeps both the root and the EditText in lateinit fields, which
     * show(), setHihtText and dismiss read later.
     */
    override fun getPopupContentView(activity: Activity): View {
        view = mInflater.inflate(R.layout.view_comment_pop_window, null)
        mEditComment = view.findViewById(R.id.edit_comment)
        return view
    }

    fun show() {
        if (isShowing) {
            return
        }
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        IMEUtils.toggleSoftInput(mActivity, 1000)
        // On API 26 and above the popup is centred on the decor view; on older versions it is
        // anchored to the bottom.
        if (Build.VERSION.SDK_INT >= 26){
            showAtLocation(this@CommentPopupWindow.mActivity.window.decorView, Gravity.CENTER,0,0);
        }else{
            val parent = this@CommentPopupWindow.mActivity.window.decorView
            showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        }
        val mSendComment = view.findViewById<View>(R.id.radio_send)
        mSendComment.setOnClickListener {
            // Clicks are turned off for 500 ms, so a quick double tap cannot send the same comment
            // twice.
            mSendComment.isClickable = false
            mSendComment.postDelayed(
                {
                    mSendComment.isClickable = true
                }, 500
            )
            val str = mEditComment.text.toString().trim()
            val text = stringToUnicode(str)
            // The check uses the trimmed text, so input made only of spaces raises the warning and
            // nothing is sent.
            if (str.isEmpty()) {
                RxToast.warning(mActivity, mActivity.getString(R.string.content_can_not_emtry))
            } else {
                mOnClickListener?.invoke(text)
                // The field is cleared only after a successful send, so the next show() opens
                // empty, while a cancelled draft stays in the field.
                mEditComment.setText("")
                dismiss()
            }
        }
        val mCancel = view.findViewById<View>(R.id.radio_cancel)
        mCancel.setOnClickListener {
            mCancel.isClickable = false
            mCancel.postDelayed(
                {
                    mCancel.isClickable = true
                }, 500
            )
            dismiss()
        }
        // The IME action closes the popup even on empty input, and passes the trimmed text
        // in stringToUnicode form.
        mEditComment.setOnEditorActionListener { v, actionId, event ->
            if (mEditComment.text.toString().trim().isEmpty()) {
                RxToast.warning(mActivity, mActivity.getString(R.string.content_can_not_emtry))
            } else {
                val str = mEditComment.text.toString().trim()
                mOnClickListener?.invoke(stringToUnicode(str))
                mEditComment.setText("")
            }
            if (IMEUtils.isActive(mActivity)) {
                IMEUtils.hideSoftInput(mEditComment)
            }
            dismiss()
            true
        }
    }

    fun setHihtText(txt: String) {
        mEditComment.hint = txt
    }

    /**
     * Hides the keyboard only if IMEUtils reports it as active, so calling dismiss while the
     * keyboard is closed just closes the window.
     */
    override fun dismiss() {
        if (IMEUtils.isActive(mActivity)) {
            IMEUtils.hideSoftInput(mEditComment)
        }
        super.dismiss()
    }
}
