/*
 * Shows a bottom popup where the user checks holdings of a book and then taps one of three
 * actions. Each action reports the clicked view's id and the checked row indices to callBackT.
 * getPopupContentView inflates the layout and caches its child views; show fills the count label,
 * builds the adapter once, wires the throttled clicks and refreshes the badge. Row toggles change
 * the beans in data, which the adapter shares, so onClick reads the selection from the adapter's
 * rows.
 */
package com.rallemex.sharebooks.view.popwindow

import android.app.Activity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.LibSearchBookBean
import com.rallemex.sharebooks.common.callback.CallBackT
import com.rallemex.sharebooks.operation.adapter.LibraryBookPopWindowAdapter
import com.rallemex.sharebooks.shareprefence.LibraryBookListHelp
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class LibraryBookPopupWindow(var activity: Activity,
                             private val data: ArrayList<LibSearchBookBean.ContentBean.HoldingBean>,
                             var callBackT: CallBackT<ArrayList<Int>>)
    : BasePopupWindow(activity), RxViewUtils.RxViewOnClickListener {

    /**
     * These references stay null until getPopupContentView runs, and show dereferences numberView
     * with !!, so that call must come first.
     */
    private var views: View? = null
    private var recyclerView: RecyclerView? = null
    private var numberView: TextView? = null
    private var adapter: LibraryBookPopWindowAdapter? = null
    private var add_application_list: View? = null
    private var submit_list_book: View? = null
    private var submit_book_of_popwindow: View? = null
    private var submit_number: TextView? = null
    var mLibraryBookListHelp: LibraryBookListHelp = LibraryBookListHelp()


    /**
     * Handles throttled clicks from the three action views. Checked positions are collected in
     * adapter order, e.g. rows 0 and 2 checked gives [0, 2]. The window closes even when view is
     * null, but nothing happens if show never created the adapter.
     */
    override fun onClick(view: View?) {
        if (adapter != null) {
            val list = ArrayList<Int>()
            for (it in adapter?.data?.withIndex()!!) {
                if (it.value.isChecked)
                    list.add(it.index)
            }
            if (view != null) {
                val id: Int = view.id
                callBackT.doNext(id, list)
            }
            dismiss()
        }
    }

    /**
     * The badge count is the size of the list from LibraryBookListHelp, with a null list counted
     * as 0; its visibility follows whether the count is non-zero.
     */
    fun upSubmitNumber() {
        submit_number?.apply {
            val libraryBook = mLibraryBookListHelp.getLibraryBook()
            val length = libraryBook?.size ?: 0
            ViewUtils.setGone(length != 0, submit_number!!)
            text = length.toString()
        }
    }

    override fun getPopupContentView(activity: Activity): View {
        views = mInflater.inflate(R.layout.view_library_book_popup_window, null)
        numberView = views?.findViewById(R.id.tv_number)
        recyclerView = views?.findViewById(R.id.rec_content)
        add_application_list = views?.findViewById(R.id.add_application_list_of_popwindow)
        submit_list_book = views?.findViewById(R.id.submit_list_book_of_popwindow)
        submit_number = views?.findViewById(R.id.submit_number)
        submit_book_of_popwindow = views?.findViewById(R.id.submit_book_of_popwindow)
        return views as View
    }


    fun show() {
        if (isShowing)
            return
        numberView!!.text = "共${data.size}本"
        // This runs on the first show only. Later shows reuse the adapter without re-adding rows,
        // so data is read into the adapter once.
        if (adapter == null) {
            adapter = LibraryBookPopWindowAdapter()
            val manager = LinearLayoutManager(activity)
            manager.orientation = LinearLayoutManager.VERTICAL
            manager.isSmoothScrollbarEnabled = true
            manager.isAutoMeasureEnabled = true
            recyclerView?.apply {

                layoutManager = manager
                setHasFixedSize(true)
                itemAnimator = DefaultItemAnimator()
                isNestedScrollingEnabled = false
            }
            adapter?.bindToRecyclerView(recyclerView)
            adapter?.openLoadAnimation(2)
            adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // position can index data directly because the adapter was filled from data in
                    // the same order.
                    val bean = data[position]
                    // only books that are on the shelf can be selected
                    if ("在馆" != bean.status && "入藏" != bean.status) {
                        ToastUtils.showShort("请选择在馆书籍借阅")
                        return
                    }
                    // Flipping the flag on the shared bean is what makes onClick later count this
                    // row as checked.
                    bean.isChecked = !bean.isChecked
                    adapter?.notifyItemChanged(position)
                }
            })
            adapter?.data?.addAll(data)
        }
        adapter?.notifyDataSetChanged()
        upSubmitNumber()
        RxViewUtils.throttleFirstClick(this, add_application_list, submit_list_book, submit_book_of_popwindow)

        showAtLocation(mActivity.window.decorView,
                Gravity.BOTTOM, 0, 0)
    }

}
