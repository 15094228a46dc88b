/*
 * Shows a bottom-anchored popup that lists BookChestListBean.ContentBean entries and passes the
 * tapped entry to CallBack. getPopupContentView inflates the layout into view, inflaterContentView
 * sizes the window from it, and show builds the PopWindowBookAdapter on that view the first time
 * it runs. The adapter's data is cleared and reloaded from list on every show, so reassigning list
 * between calls changes what the next show displays.
 */
package com.rallemex.sharebooks.view.popwindow

import android.app.Activity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BookChestListBean
import com.rallemex.sharebooks.operation.adapter.PopWindowBookAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class BookListPopWindow(mContext: Activity,
                        var list: List<BookChestListBean.ContentBean>,
                        var type: String,
                        var callBack: CallBack) : BasePopupWindow(mContext, true, false), BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Child clicks in any row arrive here. The item is passed on only when the adapter exists and
     * returns a non-null item for the position.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        mAdapter?.getItem(position)?.let { callBack.back(it) }
    }

    override fun getPopupContentView(activity: Activity?): View {
        view = mInflater.inflate(R.layout.book_list_popwindow_view, null)
        return view
    }

    var mAdapter: PopWindowBookAdapter? = null

    /**
     * This is set only in getPopupContentView, so show throws UninitializedPropertyAccessException
     * if it runs before that call.
     */
    lateinit var view: View

    fun show() {
        if (isShowing)
            return
        // The adapter and RecyclerView are set up once per window; later shows only reload the
        // data.
        if (mAdapter == null) {
            mAdapter = PopWindowBookAdapter(type)
            val recyclerView = view.findViewById<RecyclerView>(R.id.rec_content)
            initRecyclerView(recyclerView, mAdapter!!)
        }
        // Clearing before adding keeps rows from duplicating across repeated show calls.
        mAdapter?.data?.clear()
        mAdapter?.data?.addAll(list)
        mAdapter?.notifyDataSetChanged()
        showAtLocation(mActivity.window.decorView,
                Gravity.BOTTOM, 0, 0)

    }

    fun initRecyclerView(recyclerView: RecyclerView,
                         adapter: BaseQuickAdapter<*, *>): LinearLayoutManager {
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        adapter.bindToRecyclerView(recyclerView)
        adapter.openLoadAnimation(2)
        adapter.onItemChildClickListener = this
        return recyclerView.layoutManager as LinearLayoutManager
    }


    override fun inflaterContentView(activity: Activity?, isMatchWidth: Boolean, isMatchHeight: Boolean) {
        val contentView = getPopupContentView(activity)
        this.contentView = contentView
        // Measures the content with no size limit, so the natural width can be used when the popup
        // does not match the parent.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popWindowWidth = contentView.measuredWidth
        val popWindowHeight = contentView.measuredHeight
        if (isMatchWidth) {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            setWidth(popWindowWidth)
        }
        if (isMatchHeight) {
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            // Height is half the display height rather than the measured height, e.g. a 1920-pixel
            // display gives a 960-pixel popup.
            setHeight(mActivity.window.windowManager.defaultDisplay.height / 2)
        }
    }

    interface CallBack {
        fun back(data: BookChestListBean.ContentBean)
    }

}
