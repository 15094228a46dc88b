/*
 * Shows a list of publisher names from the presenter, lets the user narrow it by search text and
 * returns the one picked to the calling screen. init sets up the list, then calls refresh, which
 * asks the presenter for the names. getBookPress keeps the full list in presses and fills the
 * adapter. Each text change rebuilds the adapter data from presses. A child click sends the chosen
 * name back under the extra "data" with RESULT_OK and closes the screen.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.ArraryBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.empty.EmptyTextWatcher
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.BookPressAdapter
import com.rallemex.sharebooks.operation.presenter.BookPressPresenter
import com.rallemex.sharebooks.view.MySearchView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zhy.autolayout.AutoRelativeLayout

/**
 * 出版社列表
 */
class BookPressActivity: BaseActivity<BookPressPresenter>() ,CommonViewInterface.BookPressActivityView{

    /** 全部出版社 */
    var presses:ArrayList<String>? = null

    /** 适配器 */
    var mAdapter:BookPressAdapter = BookPressAdapter()

    /**
     * Only if checkData accepts t are the shown rows replaced; otherwise the failure text uses
     * t.msg, or Constant.UN_KNOW_ERROR when msg is null.
     */
    override fun getBookPress(t: ArraryBean) {
        if (checkData(t)){
             presses = t.content as ArrayList<String>?
            mAdapter.data.clear()
            t.content?.let {
                mAdapter.data.addAll(it)
            }
            mAdapter.notifyDataSetChanged()
        }else {
            showFailText(null,Throwable(t.msg?: Constant.UN_KNOW_ERROR),true)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // position indexes the adapter's current rows, which may be filtered, so the value comes
        // from mAdapter rather than presses.
        val value = mAdapter.data[position]
        val intent = Intent().apply {
            putExtra("data",value)
        }
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(null,e,code == 0)
    }

    override fun init() {

        initStatusBar(findViewById<AutoRelativeLayout>(R.id.all_title_bar))
        initRecyclerView(findViewById<RecyclerView>(R.id.rec_content),mAdapter)
        mAdapter.onItemChildClickListener = this
        setKongClick()

        // The adapter is attached before the request starts, so the first response has a list to
        // fill.
        refresh()

        // 按输入内容过滤出版社
        findViewById<MySearchView>(R.id.my_search_view).getTxtView()?.addTextChangedListener(
            object : EmptyTextWatcher(){
                override fun onTextChanged(text: CharSequence?,start: Int,before: Int,count: Int) {
                    super.onTextChanged(text, start, before, count)
                    // Before the list has loaded, typing leaves the adapter unchanged. The match
                    // is a case-sensitive substring test: with presses ["Science Press", "Arts
                    // Press"], the text "Sci" keeps only "Science Press".
                    if (!presses.isNullOrEmpty()){
                        mAdapter.data.clear()
                        presses?.forEach {
                            if (it.contains("$text")){
                                mAdapter.data.add(it)
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        )
    }

    override fun setLayoutId(): Int = R.layout.activity_book_press

    override fun refresh() {
        super.refresh()
        // The result arrives in getBookPress, and errors arrive in fail.
        mPresenter.getBookPress("")
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        /** dagger 2 */
        DaggerCommonComponent.builder()
            .appComponent(appComponent)
            .commonModule(CommonModule(this@BookPressActivity))
            .build()
            .inject(this@BookPressActivity)
    }
}
