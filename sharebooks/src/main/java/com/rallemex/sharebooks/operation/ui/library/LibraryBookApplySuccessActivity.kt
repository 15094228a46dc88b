/*
 * Shows the result page after library books have been applied for. The companion's startActivity
 * packs the book list and pickup point into an Intent, and initView reads them back under the same
 * "data" and "address" keys. initView fills in the title, the point's name, address and distance,
 * the book count and the library name. initListView then copies each LibrarBookListEntity into a
 * LibSearchBookBean.ContentBean so that LibraryBookAdapter can list it. The "look more" button
 * opens LibraryRecordListActivity and closes this page.
 */
package com.rallemex.sharebooks.operation.ui.library

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseActivity
import com.rallemex.sharebooks.bean.LibSearchBookBean
import com.rallemex.sharebooks.bean.LibrarBookListEntity
import com.rallemex.sharebooks.bean.PointBean
import com.rallemex.sharebooks.operation.adapter.LibraryBookAdapter
import com.rallemex.sharebooks.shareprefence.LibraryBookListHelp
import com.rallemex.sharebooks.util.RxViewUtils

/**
 * 图书馆 申请成功页面
 *
 */
class LibraryBookApplySuccessActivity : AbstractBaseActivity() {
    /**
     * Pickup point read from the "address" extra; when it is null the point views are left unset.
     */
    var adress: PointBean.ContentBean? = null

    /**
     * Books read from the "data" extra; when it is null the list gets no rows.
     */
    var submitBook: ArrayList<LibrarBookListEntity>? = null

    var mLibraryBookListHelp = LibraryBookListHelp()

    var adapter: LibraryBookAdapter = LibraryBookAdapter()

    override fun setLayoutId(): Int {
        return R.layout.activity_library_book_apply_success
    }

    override fun initView() {
        //设置标题
        val title = findViewById<TextView>(R.id.txt_bar_title)
        title.text = "申请详情"
        barToAccent(false)

        submitBook = intent.getParcelableArrayListExtra("data")
        //地址详情
        adress = intent.getParcelableExtra<PointBean.ContentBean>("address")

        if (adress != null) {
            findViewById<TextView>(R.id.point_name).text = adress!!.name
            findViewById<TextView>(R.id.address).text = adress!!.address
            findViewById<TextView>(R.id.point_distance).text = adress!!.distance
        }

        // The count comes from the submitted list's size, so three books give 共3本.
        findViewById<TextView>(R.id.book_number).text = "共${submitBook?.size}本"
        findViewById<TextView>(R.id.library_name).text = mLibraryBookListHelp.getLibName()
        initListView()

        // Clicks go through RxViewUtils.throttleFirstClick, and finish() after starting the record
        // list takes this page off the back stack.
        RxViewUtils.throttleFirstClick(findViewById<TextView>(R.id.look_more), object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View?) {
                startActivity(mContext, LibraryRecordListActivity::class.java)
                finish()
            }
        })
    }

    private fun initListView() {
        val manager = LinearLayoutManager(this@LibraryBookApplySuccessActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        manager.setSmoothScrollbarEnabled(true)
        manager.isAutoMeasureEnabled = true

        findViewById<RecyclerView>(R.id.rec_content).layoutManager = manager
        findViewById<RecyclerView>(R.id.rec_content).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_content).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.rec_content).isNestedScrollingEnabled = false
        adapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rec_content))
        adapter.openLoadAnimation(2)
        val data = ArrayList<LibSearchBookBean.ContentBean>()
        // Only img, book_name, author, barcode and ISBN are copied; every other field keeps the
        // ContentBean default.
        submitBook?.forEach {
            val libBookBean = LibSearchBookBean.ContentBean().apply {
                img = it.img
                book_name = it.book_name
                author = it.author
                barcode = it.barcode
                ISBN = it.ISBN

            }
            data.add(libBookBean)
        }

        // Appends to whatever the adapter already holds, and notifyDataSetChanged then redraws
        // every row at once.
        adapter.data?.addAll(data)
        adapter.notifyDataSetChanged()

    }

    companion object {
        /**
         * 页面跳转
         * @param data 传送的数据
         */
        fun startActivity(mContext: Context, arrayList: ArrayList<LibrarBookListEntity>, data: PointBean.ContentBean) {
            val intent = Intent(mContext, LibraryBookApplySuccessActivity::class.java)
            intent.putParcelableArrayListExtra("data", arrayList)
            // The cast selects the Parcelable overload of putExtra, which matches the
            // getParcelableExtra call in initView.
            intent.putExtra("address", data as Parcelable)
            mContext.startActivity(intent)
        }

    }

}
