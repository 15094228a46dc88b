/*
 * Supplies one TextView per search-history string to a FlowLayout tag list, inflating
 * adapter_search_record for every tag.
 */
package com.rallemex.sharebooks.operation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import java.util.ArrayList

/**
 * 搜索记录
 */
class SearchRecordAdapter(context: Context, list: ArrayList<String>) : TagAdapter<String>(list) {

    lateinit var context: Context

    init {
        this.context = context
    }

    /**
     * Passing false returns the inflated row rather than the parent, so the tag layout can add it;
     * a null tag string leaves the text empty.
     */
    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_search_record, parent, false)
        val textRecord = view.findViewById<TextView>(R.id.text_view)
        textRecord.text = t
        return view
    }
}
