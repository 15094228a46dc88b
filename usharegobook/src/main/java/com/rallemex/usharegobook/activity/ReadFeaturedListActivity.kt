/*
 * Lists featured reading entries with a search box. The keyboard's search action starts the
 * refresh layout and hides the keyboard, refresh copies the box text into searchString, and
 * getArgs passes it to the base list loading as the single query argument. Tapping an item child
 * opens the detail screen with that item's news_guid as "choose_id".
 */
package com.rallemex.usharegobook.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.ReadFeaturedListAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityReadFeaturedListBinding
import com.rallemex.usharegobook.domain.ReadFeaturedEntity
import com.rallemex.usharegobook.model.ReadFeaturedListViewModel
import com.rallemex.usharegobook.util.IMEUtils
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * @描述: 阅文精选列表
 */
class ReadFeaturedListActivity :
        BaseListActivity<ReadFeaturedListViewModel, ReadFeaturedListAdapter, ReadFeaturedEntity>(),
    CommonsStartActivityMethods {
    override val mViewBinding: ActivityReadFeaturedListBinding by lazy { ActivityReadFeaturedListBinding.inflate(layoutInflater) }

    /**
     * Null until the first refresh; getArgs sends an empty string in that case.
     */
    var searchString: String? = null

    override fun init() {
        super.init()
        // Returning true consumes only the search action; any other action returns false so
        // default handling continues.
        mViewBinding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                // The query text is not read here but in refresh, which copies it from the box.
                mViewBinding.refreshLayout.autoRefresh()
                IMEUtils.hideSoftInput(mViewBinding.editText)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter is ReadFeaturedListAdapter) {
            startActivity(
                    this,
                    ReadFeaturedDetailActivity::class.java,
                    "choose_id" to (adapter.data[position].news_guid ?: "")
            )
        }
    }

    override fun refresh() {
        // Typing alone does not change the query; getArgs sees new text only after refresh runs
        // again.
        searchString = mViewBinding.editText.text.toString()
        super.refresh()
    }

    override fun getArgs(): Array<String> {
        // Always a one-element array, holding the query or an empty string.
        return arrayOf(searchString ?: "")
    }

    override fun getRecyclerView(): RecyclerView = mViewBinding.recyclerView

    override fun getConstraintStatusLayout(): ConstraintStatusLayout = mViewBinding.statusView

    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout = mViewBinding.refreshLayout

    override fun getTitleSting() = getString(R.string.read_anthology)
}
