/*
 * Shows a bottom-anchored popup listing the books held in a LibraryBookListHelp, with a total
 * count and removal of single rows. getPopupContentView inflates the layout and caches its child
 * views, and show must run after it because it dereferences numberView with !!. Each show rebuilds
 * the adapter's data from libraryBookListHelp, while upSubmitNumber reads the separate
 * mLibraryBookListHelp instance for the badge. Clicks on the two submit views reach onClick, which
 * hands the view id to callBack and then closes the popup.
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
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.operation.adapter.LibrarySubmitBookAdapter
import com.rallemex.sharebooks.shareprefence.LibraryBookListHelp
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LibrarySubmitPopupWindow(var activity: Activity, var callBack: CallBack) : BasePopupWindow(activity),
        RxViewUtils.RxViewOnClickListener {
    private var submit_book_of_popwindow: View? = null
    private var views: View? = null
    var mLibraryBookListHelp: LibraryBookListHelp = LibraryBookListHelp()
    private var recyclerView: RecyclerView? = null
    private var adapter: LibrarySubmitBookAdapter? = null
    private var libraryBookListHelp: LibraryBookListHelp = LibraryBookListHelp()
    private var numberView: TextView? = null
    private var submit_list_book: View? = null
    private var submit_number: TextView? = null
    /**
     * Forwards the clicked view's id to callBack.doNext; dismiss runs even when v is null, so any
     * click closes the popup.
     */
    override fun onClick(v: View?) {
        v?.let {
            val id = it.id
            callBack.doNext(id)
        }
        dismiss()
    }

    /**
     * 更新购书车数量
     */
    fun upSubmitNumber() {
        // Sets the badge to the book count of mLibraryBookListHelp, treating a null list as 0, and
        // passes whether that count is nonzero to ViewUtils.setGone.
        submit_number?.let {
            var size = mLibraryBookListHelp.libraryBook?.size ?: 0
            ViewUtils.setGone(size != 0, it)
            it.text = size.toString()

        }

    }

    override fun getPopupContentView(activity: Activity): View {
        views = mInflater.inflate(R.layout.view_library_submit_book_popup_window, null)
        numberView = views?.findViewById(R.id.tv_number)
        recyclerView = views?.findViewById(R.id.recyclerView)
        submit_list_book = views?.findViewById(R.id.submit_list_book_of_popwindow)
        submit_number = views?.findViewById(R.id.submit_number)
        submit_book_of_popwindow = views?.findViewById(R.id.submit_book_of_popwindow)
        return views!!
    }

    fun show() {
        // Returning here keeps a second call on a visible popup from reloading data and
        // registering the click listeners again.
        if (isShowing) {
            return
        }
        // For example, three stored books give "共3本", and a null list gives "共0本".
        numberView!!.text = "共" + (libraryBookListHelp.libraryBook?.size ?: 0) + "本"
        // The adapter, layout manager and row-delete listener are created only once and reused on
        // later shows.
        if (adapter == null) {
            adapter = LibrarySubmitBookAdapter()
            val manager = LinearLayoutManager(activity)
            manager.orientation = LinearLayoutManager.VERTICAL
            manager.isSmoothScrollbarEnabled = true
            manager.isAutoMeasureEnabled = true
            recyclerView?.layoutManager = manager
            recyclerView?.setHasFixedSize(true)
            recyclerView?.itemAnimator = DefaultItemAnimator()
            recyclerView?.isNestedScrollingEnabled = false
            adapter?.bindToRecyclerView(recyclerView)
            adapter?.openLoadAnimation(BaseQuickAdapter.SCALEIN)
            adapter?.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    // The row's item is looked up before removeAt, so its barcode still matches
                    // the tapped position.
                    var mData = adapter.let {
                        this@LibrarySubmitPopupWindow.adapter?.data?.get(position)
                    }
                    // Removes the book from storage first, then from the adapter, then refreshes
                    // both counts; with three books, deleting one shows "共2本".
                    libraryBookListHelp.deleteBook(mData?.barcode)
                    adapter!!.data.removeAt(position)
                    adapter.notifyDataSetChanged()
                    upSubmitNumber()
                    numberView!!.text = "共" + (libraryBookListHelp.libraryBook?.size ?: 0) + "本"
                }

            }
        }
        // Clearing before addAll makes each show match the current stored list instead of
        // appending duplicates.
        adapter?.data?.clear()
        var libraryBook = libraryBookListHelp.libraryBook
        libraryBook?.let { adapter?.data?.addAll(it) }
        adapter?.notifyDataSetChanged()
        upSubmitNumber()
        // Registers this popup as the throttled click listener for both submit views, which routes
        // their taps to onClick.
        RxViewUtils.throttleFirstClick(this, submit_list_book, submit_book_of_popwindow)
        showAtLocation(mActivity.window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
