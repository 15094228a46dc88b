/*
 * A search box that inflates its own layout and reads XML attributes for the background, the clear
 * icon, centered text and the hint. It exposes the inner EditText for search and trimmed-text
 * access. Only the two constructors that take an AttributeSet call init, and init is what sets
 * txtView. The later methods use txtView!!, so they rely on the view having come from XML.
 */
package com.rallemex.sharebooks.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.common.callback.CallBackOfMessage
import com.rallemex.sharebooks.util.IMEUtils
import com.zhy.autolayout.AutoRelativeLayout

/**
 * 自定义搜索框
 */
class MySearchView : AutoRelativeLayout {

    private var txtView: EditText? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    private fun init(context: Context, attrs: AttributeSet, defStyleAttr: Int) {
        val view = LayoutInflater.from(context).inflate(R.layout.search_view, this, true)
        val a = context.obtainStyledAttributes(attrs, R.styleable.MySearchView)
        // attribute indices within R.styleable.MySearchView
        val searchBackground = a.getResourceId(2, -1)
        val clearRes = a.getResourceId(0, -1)
        val gravityCenter = a.getBoolean(1, false)
        val rlSearch = view.findViewById<View>(R.id.rl_search)
        // A resource id of -1 means the attribute was not set in XML, so the layout's own
        // background stays in place.
        if (searchBackground != -1) {
            rlSearch.setBackgroundResource(searchBackground)
        }
        val strHint = a.getString(3)
        a.recycle()
        // The edit field is looked up after recycle(), but strHint has already been copied out of
        // the TypedArray.
        txtView = view.findViewById(R.id.edit_search) as EditText
        if (!TextUtils.isEmpty(strHint)) {
            txtView!!.hint = strHint
        }
        if (gravityCenter) {
            txtView!!.gravity = Gravity.CENTER
        }
        val imgClear = view.findViewById(R.id.img_clear) as ImageView
        if (clearRes != -1) {
            imgClear.setImageResource(clearRes)
        }
        // The clear icon only empties the field, so any editor listener set by setOnSearchClick
        // stays attached.
        imgClear.setOnClickListener { _ ->
            txtView!!.setText("")
        }
    }

    /**
     * Each call replaces any earlier editor-action listener. The callback receives code 0 and the
     * untrimmed text, and then the keyboard is hidden.
     */
    fun setOnSearchClick(callBack: CallBackOfMessage) {
        txtView!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                callBack.doNext(0, txtView!!.text.toString())
                IMEUtils.hideSoftInput(txtView!!)
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs after the callback.
            false
        }
    }

    fun getTxtView(): EditText? {
        return txtView
    }

    /**
     * Trims characters at or below ' ' from both ends. For "  ab ", st moves to 2, then end moves
     * from 4 to 3, and the result is "ab". An empty or all-blank string leaves st past end, which
     * gives "".
     */
    val text: String
        get() {
            //去除前后空格
            val str = txtView!!.text.toString()
            var st = 0
            var end = str.length - 1
            var e = false
            while (st <= end) {
                val leftC = str[if (e) end else st]
                if (!e) {
                    if (leftC <= ' ') {
                        st++
                    } else {
                        e = true
                    }
                } else {
                    if (leftC <= ' ') {
                        end--
                    } else {
                        break
                    }
                }
            }
            return str.subSequence(st, end + 1).toString()
        }

    fun setText(s: String) {
        txtView!!.setText(s)
    }
}
