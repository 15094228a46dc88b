/*
 * Shows a dialog that can't be cancelled, listing TouristHandbook entries, and hands the entry the
 * user picks to the back callback. Tapping an item's text_view reaches onItemChildClick, which
 * stores that row index in the adapter's position. The submit view then reads that index: -1 shows
 * a warning toast, and any other value passes the item to the callback and closes the dialog.
 */
package com.rallemex.usharegobook.view

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.TravelAdapter
import com.rallemex.usharegobook.commonsmethods.CommonsViewMethods
import com.rallemex.usharegobook.domain.TouristHandbook
import com.rallemex.usharegobook.util.RxToast
import com.chad.library.adapter.base.BaseQuickAdapter

class TravelDialog(context: Context, val list: List<TouristHandbook>?, private val back: (TouristHandbook) -> Unit) :
    Dialog(context, R.style.MyDialog), CommonsViewMethods {
    val adapter: TravelAdapter = TravelAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_trave)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // This local close view shadows the constructor's back callback inside onCreate, which is
        // why the submit handler calls this.back.
        val back = findViewById<View>(R.id.delete)
        back.setOnClickListener { dismiss() }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val textView = findViewById<TextView>(R.id.submit)
        initRecyclerView(context, recyclerView, adapter, 2)
        // The dialog itself is passed as the listener, and its onItemChildClick override records
        // the selection.
        adapter.setChildClickViewIds(this, R.id.text_view)
        adapter.adapterUpData(list)
        textView.setOnClickListener {
            // A position of -1 is treated as nothing chosen yet, so the dialog stays open.
            if (adapter.position == -1)
                RxToast.warning(context, "请选择一个仓门")
            else {
                this.back(adapter.getItem(adapter.position))
                dismiss()
            }

        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The parameter named adapter shadows the field, so the label is needed to update the
        // dialog's own TravelAdapter.
        this@TravelDialog.adapter.position = position
    }
}
