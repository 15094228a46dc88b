/*
 * Shows a searchable, paged list of the books held by a chosen library, lets the user switch
 * library and opens a popup that submits the books queued so far. On start the presenter fetches
 * the library list. Its reply restores the library stored in mLibraryBookListHelp, or falls back
 * to the first one. A search from my_search_view stores the query in content and starts a refresh;
 * refresh() resets page and asks the presenter for that library's books, and load-more repeats the
 * request with the advanced page. mLibraryBookListHelp holds the chosen library and the queued
 * books, and changing library while books are queued needs confirmation and empties the queue.
 */
package com.rallemex.sharebooks.operation.ui.library

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.LibListBean
import com.rallemex.sharebooks.bean.LibSearchBookBean
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.callback.CallBackOfMessage
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.LibraryBookAdapter
import com.rallemex.sharebooks.operation.presenter.LibraryBookListPresenter
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.shareprefence.LibraryBookListHelp
import com.rallemex.sharebooks.util.IMEUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.popwindow.LibrarySubmitPopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_library_book_list.*

class LibraryBookListActivity : BaseActivity<LibraryBookListPresenter>()
        , CommonViewInterface.LibraryBookListView
        , OnOptionsSelectListener {

    // Currently selected library; null until setLibInit or a picker choice sets it, and getData
    // will not search without its id.
    var lib: LibListBean.ContentBean? = null
    // Libraries from the last successful getliblist reply; picker indexes map directly onto this
    // list's order.
    var libs: ArrayList<LibListBean.ContentBean>? = null
    lateinit var mLibrarySubmitPopupWindow: LibrarySubmitPopupWindow
    // Built lazily by the first showLibView and then reused, so its entries are the names libs
    // held at that moment.
    var optionsPickerView: OptionsPickerView<String>? = null
    // Active search text, sent with every page request and reset to empty when the library
    // changes.
    var content: String = ""
    var mAdapter: LibraryBookAdapter = LibraryBookAdapter()
    var page = 1 //首页数字是1
    // Shared state holding the chosen library id and name and the books queued for submission,
    // read by the popup, the badge and onOptionsSelect.
    var mLibraryBookListHelp: LibraryBookListHelp = LibraryBookListHelp()

    override fun setLayoutId(): Int {
        return R.layout.activity_library_book_list
    }


    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this)).build().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the queued list so the badge matches it whenever the screen returns to the
        // foreground.
        upSubmitNumber()
    }

    // Handles only null or String payloads: an empty query or a missing library id shows a toast,
    // otherwise the query is stored and the refresh layout starts refreshing.
    val callback: CallBackOfMessage = object : CallBackOfMessage {
        override fun doNext(type: Int, obj: Any?) {
            if (obj == null
                    || obj is String) {
                if ((obj as String?).isNullOrEmpty()) ToastUtils.showShort("请输入内容")
                else {
                    if (lib == null || lib?.id == null) ToastUtils.showShort("请选择一个图书馆")
                    else {
                        content = (obj as? String ?: "")
                        refresh_layout.autoRefresh()
                    }
                }
            }
        }
    }

    // Selects the library whose id equals the stored libId; if none matches, for example when
    // libId is still empty, it takes libs[0] and writes that id and name back. Callers reach it
    // only with a non-empty libs, which libs!![0] relies on.
    private fun setLibInit() {
        if (libs != null) {
            for (bean in libs!!) {
                if (mLibraryBookListHelp.libId == bean.id) {
                    lib = bean
                    library_name.text = lib?.name
                }
            }
        }
        if (lib == null) {
            lib = libs!![0]
            library_name.text = lib?.name
            mLibraryBookListHelp.libId = lib?.id ?: ""
            mLibraryBookListHelp.libName = lib?.name
        }
    }

    fun upSubmitNumber() {
        val libraryBook = mLibraryBookListHelp.libraryBook
        // A null queue counts as 0, and setGone is driven by whether the count is non-zero.
        val size = libraryBook?.size ?: 0
        ViewUtils.setGone(size != 0, submit_number)
        submit_number.text = size.toString()
    }

    override fun init() {
        mLibrarySubmitPopupWindow = LibrarySubmitPopupWindow(this, object : CallBack {
            override fun doNext(type: Int) {
                // The popup's submit action refuses an empty queue, otherwise it hands the queued
                // books to ChooseStackPointActivity.
                if (type == R.id.submit_list_book_of_popwindow) {
                    val libraryBook = mLibraryBookListHelp.libraryBook
                    if (libraryBook == null || libraryBook.isEmpty()) ToastUtils.showShort("请至少选择一本书")
                    else ChooseStackPointActivity.startActivity(this@LibraryBookListActivity, mLibraryBookListHelp.libraryBook!!)
                }
            }

        })
        // The popup can change the queued list, so the badge is recounted when it closes.
        mLibrarySubmitPopupWindow.setOnDismissListener { upSubmitNumber() }
        barToAccent(false)
        txt_bar_title.text = "馆藏配送"
        // Clicks on these views are throttled and arrive in onClick.
        RxViewUtils.throttleFirstClick(this, ct_library_select, submit_book, submit_list_book)
        my_search_view.setOnSearchClick(callback)
        setKongClick()
        initRecyclerView(rec_content, mAdapter)
        mAdapter.onItemChildClickListener = this
        mAdapter.setOnLoadMoreListener(this, rec_content)
        mSetSwipeRefreshLayoutColorTheme(refresh_layout)
        // Type 0 asks getliblist only to select a library, without opening the picker.
        getMPresenter().getliblist(0)
    }



    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ct_library_select -> {
                //选择图书馆
                IMEUtils.hideSoftInput(my_search_view.getTxtView())
                // The list is fetched with type 1 when it is still missing or empty, so the picker
                // opens as soon as the reply arrives.
                if (libs == null || libs!!.isEmpty()) getMPresenter().getliblist(1)
                else showLibView()
            }
            R.id.submit_book,R.id.submit_list_book->mLibrarySubmitPopupWindow.show()
        }
    }

    // type echoes the value passed to the presenter: 0 from init only selects a library, 1 from
    // the selector also opens the picker. An empty result only shows a toast and leaves libs null
    // or empty.
    override fun getliblist(result: LibListBean,type:Int) {
        if (checkData(result)) {
            libs = result.content as ArrayList<LibListBean.ContentBean>?
            if (libs.isNullOrEmpty()) ToastUtils.showShort("未获取到图书馆")
            else if (type==1)//显示
            {
                setLibInit()
                showLibView()
            }else if (type==0)//初始化
            {
                setLibInit()
            }

        }
    }

    override fun refresh() {
        // Paging restarts at the first page; searchBookInfo is the only place that advances it.
        page = 1
        getData()
    }

    override fun searchBookInfo(result: LibSearchBookBean) {
        // page advances only when getListReturn returns true, so the next load-more asks for the
        // following page; otherwise the same page is requested again.
        if (getListReturn(mAdapter, refresh_layout, result, result.content, page))
            page++
    }

    override fun fail(code: Int, error: Throwable) {
        showFailText(null, error, code == 0)
    }

    override fun onLoadMoreRequested() {
            // Reuses the current page value, which already points past the last page loaded.
            getData()
    }

    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        if (data.type == 28)finish()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes mAdapter.data, and items with is_detail_api set do not open the details
        // screen.
        val bean = mAdapter.data[position] as LibSearchBookBean.ContentBean
        if (!bean.is_detail_api) {
            val intent = Intent(this, LibraryBookDetailsActivity::class.java)
            intent.putExtra("data", bean)
            startActivity(intent)
        }
    }

    private fun getData() {
        when {
            lib?.id.isNullOrEmpty() -> showFailText(refresh_layout, Throwable("请先选择图书馆"), true)
            else -> getMPresenter().searchBookInfo(lib?.id ?: "", content, page)
        }
        // Runs after either branch so the search box shows the query actually used, including the
        // empty one after a library switch.
        my_search_view.setText(content)
    }

    // Three cases. Books queued and a different library picked: a dialog asks first, and only its
    // type 0 answer empties the queue and switches. Books queued and the same library picked:
    // nothing changes. No books queued: switch at once. A switch clears the results and the query.
    // Example: two books queued from library A, B picked, dialog declined, so A and both books
    // stay.
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        if (mLibraryBookListHelp.libId.isNotEmpty() && mLibraryBookListHelp.libraryBook != null && !mLibraryBookListHelp.libraryBook!!.isEmpty())
        {
            if (libs!![options1].id != mLibraryBookListHelp.libId)//申请的图书馆不同，数据不能有误差
            {
                CommonDialog(mContext,"不同图书馆不允许同时申请，检测到您的申请列表存在书籍，切换将情况申请列表，是否继续",object :CallBack{
                    override fun doNext(type: Int) {
                        if (type==0)
                        {
                            mLibraryBookListHelp.clearBook()
                            lib = libs!![options1]
                            library_name.text = lib?.name
                            mLibraryBookListHelp.libId = lib?.id ?: ""
                            mLibraryBookListHelp.libName = lib?.name
                            upSubmitNumber()
                            mAdapter.data.clear()
                            mAdapter.notifyDataSetChanged()
                            my_search_view.setText("")
                            content = ""
                        }
                    }

                }).show()
            }
            // Also reached when the same library is picked again, which keeps the queue and the
            // results.
            return
        }
        lib = libs!![options1]
        library_name.text = lib?.name
        mLibraryBookListHelp.libId = lib?.id ?: ""
        mLibraryBookListHelp.libName = lib?.name
        upSubmitNumber()
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        my_search_view.setText("")
        content = ""
    }

    private fun showLibView() {
        // options1 in onOptionsSelect indexes libs because mutableList is filled in the same
        // order.
        if (optionsPickerView == null) {
            val mutableList = mutableListOf<String>()
            libs?.forEach {
                // A null name becomes an empty entry so picker positions stay aligned with libs.
                mutableList.add(it.name ?: "")
            }
            optionsPickerView = OptionsPickerBuilder(this, this)
                    .setSelectOptions(0)
                    .setContentTextSize(18)
                    .setDividerColor(resources.getColor(R.color.color_03))
                    .setCancelText("取消")
                    .setDecorView(window?.decorView as ViewGroup)
                    .build()
            optionsPickerView?.setPicker(mutableList)
        }
        optionsPickerView?.show()
    }
}
