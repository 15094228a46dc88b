/*
 * Shows the books a user collected under one type, with a search box, pull-to-refresh and a
 * multi-select delete mode. init reads typeId and userId from the intent before super.init, then
 * wires the buttons. Edit mode lives in the adapter's isOperational flag, which each handler flips
 * while showing or hiding bottomView. A search or a successful delete calls autoRefresh, and
 * refresh copies the edit text into searchContent, which getArgs returns with userId and typeId.
 * Selection is stored on each CollectBookInfoEntity, and upSelectionNumber recounts it after every
 * change to update the select-all checkbox.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.CollectBookTypeListAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityCollectBookTypeListBinding
import com.rallemex.usharegobook.domain.CollectBookInfoEntity
import com.rallemex.usharegobook.model.CollectBookTypeListViewModel
import com.rallemex.usharegobook.util.IMEUtils
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class CollectBookTypeListActivity :
    BaseListActivity<CollectBookTypeListViewModel, CollectBookTypeListAdapter, CollectBookInfoEntity>(),
    CommonsStartActivityMethods {

    /**
     * 类型编号
     */
    lateinit var typeId:String
    /**
     * 查询的用户编号
     */
    lateinit var userId:String
    /**
     * 搜索框中输入的内容
     */
    var searchContent = ""

    override val mViewBinding by lazy {
        ActivityCollectBookTypeListBinding.inflate(layoutInflater)
    }

    override fun init() {
        mViewBinding.allTitleBar.setViewMarginTopBarHeight(this)
        // Both ids are assigned before super.init runs, so anything called from it already sees
        // them set.
        typeId = intent.getStringExtra("typeId") ?: ""
        userId = intent.getStringExtra("userId") ?: " "
        super.init()
        // Each button handler here disables its button for 500 ms with postDelayed, so rapid
        // repeat taps are ignored.
        mViewBinding.imgBtnBack.setOnClickListener {
            mViewBinding.imgBtnBack.isClickable = false
            mViewBinding.imgBtnBack.postDelayed({ mViewBinding.imgBtnBack.isClickable = true },500)
            finish()
        }
        // Whether radioOk is shown depends on whether the queried userId equals
        // mUserHelper.userId.
        ViewUtils.setGone(userId == mUserHelper.userId, mViewBinding.radioOk)
        mViewBinding.radioOk.setOnClickListener {
            mViewBinding.radioOk.isClickable = false
            mViewBinding.radioOk.postDelayed({ mViewBinding.radioOk.isClickable = true },500)
            // Testing for true and false separately means nothing happens while mAdapter is null.
            // Entering edit mode also recounts, so the footer shows the current selection.
            if ((mAdapter?.isOperational == true)) {
                mAdapter?.isOperational = false
                mAdapter?.notifyDataSetChanged()
                mViewBinding.bottomView.visibility = View.GONE
            } else if (mAdapter?.isOperational == false) {
                mAdapter?.isOperational = true
                mAdapter?.notifyDataSetChanged()
                mViewBinding.bottomView.visibility = View.VISIBLE
                upSelectionNumber()
            }
        }

        mViewBinding.editText.setOnEditorActionListener{ textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                IMEUtils.hideSoftInput(mViewBinding.editText)
                // A search goes through autoRefresh, so refresh picks up the new text into
                // searchContent.
                getSwipeRefreshLayout().autoRefresh()
                return@setOnEditorActionListener true
            }
            false
        }
        mViewBinding.cancelAction.setOnClickListener {
            mViewBinding.cancelAction.isClickable = false
            mViewBinding.cancelAction.postDelayed({ mViewBinding.cancelAction.isClickable = true },500)
            mAdapter?.isOperational = false
            mAdapter?.notifyDataSetChanged()
            mViewBinding.bottomView.visibility = View.GONE
        }
        mViewBinding.checkAllNumber.setOnClickListener {
            // Copies the checkbox state to every item, selecting or clearing all of them at once.
            mAdapter?.data?.forEach {
                it.isSelection = mViewBinding.checkAllNumber.isChecked
            }
            mAdapter?.notifyDataSetChanged()
            upSelectionNumber()
        }
        mViewBinding.allDelete.setOnClickListener {
            mViewBinding.allDelete.isClickable = false
            mViewBinding.allDelete.postDelayed({ mViewBinding.allDelete.isClickable = true },500)
            // 选中书籍编号以 | 拼接
            var ids: String = ""
            mAdapter?.data?.forEach {
                if (it.isSelection) {
                    ids += (it.book_guid + "|")
                }
            }
            // Drops the trailing separator. For example, selected guids a and b give a|b| and then
            // a|b. With nothing selected, ids stays empty and only a warning is shown.
            if (ids.endsWith("|")) ids = ids.substring(0,ids.length - 1)
            if (ids.isEmpty()) {
                RxToast.warning(this,"请至少选择一本书籍")
            } else {
                CommonDialog(this,
                    getString(R.string.you_sure_you_want_to_delete_it)) {
                    if (it) {
                        // The delete runs only when the dialog returns true. The deleteResult
                        // observer then reloads the list.
                        getViewModel().deleteCollectBook(ids)
                    }
                }.show()
            }
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        val item = mAdapter?.getItem(position) ?: return

        // In edit mode a tap toggles that item's selection. Otherwise it opens the detail screen,
        // passing an empty id when book_guid is null.
        if (mAdapter?.isOperational == true) {
            item.isSelection = !item.isSelection
            mAdapter?.notifyItemChanged(position)
            upSelectionNumber()
        } else if (mAdapter?.isOperational == false) {
            startActivity(this, CollectBookDetailActivity::class.java,
                Pair("id", item.book_guid ?: ""))
        }
    }

    fun upSelectionNumber() {
        var number = 0
        // Starts as true, so an empty list shows the box checked with a count of 0. Any unselected
        // item clears it.
        var isAllChecked = true
        mAdapter?.data?.forEach {
            if (it.isSelection) {
                number++
            } else isAllChecked = false
        }
        mViewBinding.checkAllNumber.text = "已选择${number}本书"
        mViewBinding.checkAllNumber.isChecked = isAllChecked
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        getViewModel().typeResult.observe(this) { it ->
            mViewBinding.type.text = "${it?.type_code} ${it?.type_name}"
            // Colours the first type_code.length characters. For example, code A1 and name Fiction
            // give "A1 Fiction" with A1 in colorAccent. A null code colours nothing.
            ViewUtils.setTextViewColor(this,
                mViewBinding.type,
                R.color.colorAccent,
                0, it?.type_code?.length ?: 0)
        }
        getViewModel().deleteResult.observe(this) {
            if (it) {
                getSwipeRefreshLayout().autoRefresh()
            }
        }
    }

    override fun refresh() {
        // searchContent changes only here, so text typed without a refresh is not returned by
        // getArgs. Every reload also leaves edit mode and hides the bottom bar.
        searchContent = mViewBinding.editText.text.toString()
        mAdapter?.isOperational = false
        mViewBinding.bottomView.visibility = View.GONE
        super.refresh()
    }

    override fun getArgs(): Array<String> {
        // The order is userId, typeId, then searchContent.
        return arrayOf(userId,typeId,searchContent)
    }

    override fun getTitleSting(): Nothing? {
        return null
    }

    override fun getRecyclerView(): RecyclerView {
        return mViewBinding.recyclerView
    }

    override fun getConstraintStatusLayout(): ConstraintStatusLayout {
        return mViewBinding.statusView
    }

    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout {
        return mViewBinding.refreshLayout
    }

    override fun getUseDart(): Boolean {
        return false
    }
}
