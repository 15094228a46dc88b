/*
 * Shows the user's collected EPUB books as a refreshable list with an edit mode for removing
 * several at once. The base list activity drives loading and refreshing through the views this
 * class returns from its binding. The adapter's isOperational flag decides whether a tapped item
 * opens the book or toggles its selection, and bottomView is shown only while that flag is true.
 * Deleting joins the selected guids, asks for confirmation, then calls ebookCollect with "cancel";
 * a true detailResult starts an automatic refresh.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.EpubCollectAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityEpubCollectBinding
import com.rallemex.usharegobook.domain.EbookInfo
import com.rallemex.usharegobook.model.EpubCollectViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class EpubCollectActivity : BaseListActivity<EpubCollectViewModel, EpubCollectAdapter, EbookInfo>(),
    CommonsStartActivityMethods {

    override val mViewBinding by lazy {
        ActivityEpubCollectBinding.inflate(layoutInflater)
    }

    override fun getConstraintStatusLayout(): ConstraintStatusLayout {
        return mViewBinding.statusView
    }

    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout {
        return mViewBinding.refreshLayout
    }

    override fun getTitleSting(): String {
        return getString(R.string.my_collect_epub)
    }

    override fun getRecyclerView(): RecyclerView {
        return mViewBinding.recyclerView
    }

    override fun setAdapter() {
        // The trailing lambda reloads with getData(false), spreading getArgs() as extra varargs
        // when it is not null.
        initRecyclerView(
            this,
            getRecyclerView(),
            mAdapter,
            4
        ) {
            if (getArgs() == null)
                viewModel.getData(false)
            else
                viewModel.getData(false, *getArgs()!!)
        }
        // Child click ids are registered only when the base class supplies some; onItemChildClick
        // depends on this registration.
        if (getChildClickViewIds().isNotEmpty())
            mAdapter?.let { it.setChildClickViewIds(this, *getChildClickViewIds()) }
    }

    override fun refresh() {
        mAdapter?.apply {
            // Refreshing leaves edit mode and hides the bottom bar, so the reloaded list starts in
            // browse mode.
            isOperational = false
        }
        mViewBinding.bottomView.visibility = View.GONE
        super.refresh()
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        viewModel.detailResult.observe(this) {
            if (it)
                getSwipeRefreshLayout().autoRefresh()
        }
    }

    override fun init() {
        super.init()
        mViewBinding.submit.setOnClickListener {
            // Clicks are disabled for 500 ms so a quick double tap cannot toggle the mode twice.
            it.isClickable = false
            it.postDelayed({
                it.isClickable = true
            }, 500)
            // When mAdapter is null, neither branch runs, so the button does nothing.
            if (mAdapter?.isOperational == true) {
                mAdapter?.apply {
                    isOperational = false
                    notifyDataSetChanged()
                }
                mViewBinding.bottomView.visibility = View.GONE
            } else if (mAdapter?.isOperational == false) {
                mAdapter?.apply {
                    isOperational = true
                    notifyDataSetChanged()
                }
                mViewBinding.bottomView.visibility = View.VISIBLE
                // Entering edit mode sets the select-all box to match any selections kept from
                // before.
                upAllCheck()
            }
        }

        mViewBinding.checkAllNumber.setOnClickListener {
            // Gives every item the checkbox's new checked state, so one tap selects or clears all
            // of them.
            mAdapter?.data?.let { list ->
                list.forEach { bean ->
                    bean.isSelection = mViewBinding.checkAllNumber.isChecked
                }
            }
            mAdapter?.notifyDataSetChanged()
        }

        mViewBinding.allDelete.setOnClickListener {
            it.isClickable = false
            it.postDelayed({
                it.isClickable = true
            }, 500)
            // For example, selected guids a and b build "a,b," and then "a,b" after the trailing
            // comma is cut. A null guid adds only a comma.
            var bookIds = ""
            mAdapter?.data?.let { list ->
                list.forEach { bean ->
                    if (bean.isSelection)
                        bookIds += "${bean.guid ?: ""},"
                }
            }
            if (bookIds.endsWith(","))
                bookIds = bookIds.substring(0, bookIds.length - 1)
            // The string is empty when nothing is selected, or when the only selected item has a
            // null guid.
            if (bookIds.isEmpty()) {
                RxToast.warning(this, "请至少选择一本书籍")
            } else {
                CommonDialog(
                    this,
                    getString(R.string.you_sure_you_want_to_delete_it)
                ) {
                    if (it)
                        viewModel.ebookCollect(bookIds, "cancel")
                }.show()
            }
        }

        mViewBinding.cancelAction.setOnClickListener {
            it.isClickable = false
            it.postDelayed({
                it.isClickable = true
            }, 500)
            mAdapter?.apply {
                isOperational = false
                notifyDataSetChanged()
            }
            mViewBinding.bottomView.visibility = View.GONE
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val item = mAdapter?.getItem(position)
        // Outside edit mode, including when mAdapter is null, the tap opens EpubBookActivity with
        // the item's guid as "id".
        if (mAdapter?.isOperational != true) {
            startActivity(
                this,
                EpubBookActivity::class.java,
                Pair("id", item?.guid ?: "")
            )
        } else {
            item?.let {
                it.isSelection = !it.isSelection
                mAdapter?.notifyItemChanged(position)
                upAllCheck()
            }
        }
    }

    /**
     * Ticks the select-all box only if every item is selected. Empty or null data leaves it
     * ticked.
     */
    fun upAllCheck() {
        var isAllCheck = true
        mAdapter?.data?.forEach {
            if (!it.isSelection) {
                isAllCheck = false
                // return@forEach ends only this lambda call, so the loop keeps going, but the
                // result stays false.
                return@forEach
            }
        }
        mViewBinding.checkAllNumber.isChecked = isAllCheck
    }
}
