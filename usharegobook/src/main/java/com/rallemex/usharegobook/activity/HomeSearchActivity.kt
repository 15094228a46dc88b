/*
 * Searches for terminals by keyword within a city and county and lists them with up to two sample
 * books each. The city and county come from the launching intent in init(). The search action on
 * the keyboard asks the refresh layout to auto-refresh. refresh() then validates the typed text,
 * stores it in searchString and hands off to the base list class, which reads the term, city and
 * county through getArgs(). Item clicks open the terminal, a book's details, or
 * HomeSearchOneTerminalActivity with everything needed to repeat the search for that single
 * terminal.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.HomeSearchAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityHomeSearchBinding
import com.rallemex.usharegobook.domain.HomeSearchEntity
import com.rallemex.usharegobook.model.HomeSearchViewModel
import com.rallemex.usharegobook.util.IMEUtils
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class HomeSearchActivity :
    BaseListActivity<HomeSearchViewModel, HomeSearchAdapter, HomeSearchEntity>(),
    CommonsStartActivityMethods {
    /**
     * Set in init() from the intent and read again by getArgs() and the see_more click, so init()
     * must run before either.
     */
    lateinit var city: String
    lateinit var county: String
    /**
     * Holds the last accepted, trimmed search term, not the live box text, so paging and see_more
     * reuse what was actually searched.
     */
    var searchString = ""
    /**
     * Inflated once on first access; mViewBinding returns this same instance every time.
     */
    private val binding: ActivityHomeSearchBinding by lazy {
        ActivityHomeSearchBinding.inflate(layoutInflater)
    }

    override fun getTitleSting(): String =
        getString(R.string.search)
    override val mViewBinding: ActivityHomeSearchBinding
        get() = binding

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Positions with no adapter data end the click silently.
        val item = mAdapter?.data?.get(position) ?: return
        when (view.id) {
            R.id.all_view -> {
                startActivity(
                    TerminalBookNoScanActivity::class.java,
                    "id" to (item.case_info?.guid ?: "")
                )
            }
            R.id.cl_zero -> {
                // Uses the first sample book: use_type 1, 2 and 3 give "exchange", "borrow" and
                // "sell", and any other value or null gives "drift"; use_type 2 thus opens the
                // details as "borrow".
                val useType = item.book_info?.get(0)?.use_type
                val type = when (useType) {
                    1 -> "exchange"
                    2 -> "borrow"
                    3 -> "sell"
                    else -> "drift"
                }
                startActivity(
                    TerminalBookNoScanDetailsActivity::class.java,
                    "id" to (item.book_info?.get(0)?.book_guid ?: ""),
                    "type" to type
                )
            }
            R.id.cl_one -> {
                // Same mapping as cl_zero, applied to the second sample book.
                val useType = item.book_info?.get(1)?.use_type
                val type = when (useType) {
                    1 -> "exchange"
                    2 -> "borrow"
                    3 -> "sell"
                    else -> "drift"
                }
                startActivity(
                    TerminalBookNoScanDetailsActivity::class.java,
                    "id" to (item.book_info?.get(1)?.book_guid ?: ""),
                    "type" to type
                )
            }
            R.id.see_more -> {
                startActivity(
                    HomeSearchOneTerminalActivity::class.java,
                    "id" to (item.case_info?.guid ?: ""),
                    "city" to city,
                    "county" to county,
                    "search_string" to searchString,
                    "terminal_name" to (item.case_info?.name ?: ""),
                    "terminal_address" to (item.location?.address ?: ""),
                    "distance" to "${item.other?.distance}${item.other?.symbol}"
                )
            }
        }
    }

    /**
     * Only these four views deliver onItemChildClick, matching the branches above.
     */
    override fun getChildClickViewIds(): IntArray =
        intArrayOf(R.id.all_view, R.id.cl_zero, R.id.cl_one, R.id.see_more)

    /**
     * Order is term, city, county.
     */
    override fun getArgs(): Array<String> = arrayOf(searchString, city, county)
    override fun init() {
        super.init()
        city = intent.getStringExtra("city") ?: ""
        county = intent.getStringExtra("county") ?: ""
        mViewBinding.editText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Returning true consumes the search action and hides the keyboard; other actions
                // return false so the default editor handling still runs.
                EditorInfo.IME_ACTION_SEARCH-> {
                    mViewBinding.refreshLayout.autoRefresh()
                    true.also { IMEUtils.hideSoftInput(mViewBinding.editText) }
                }
                else -> false
            }
        }
    }
    /**
     * A term of "  tea " is stored as "tea".
     */
    override fun refresh() {
        val trim = mViewBinding.editText.text.toString().trim()
        when {
            trim.isBlank() -> {
                // Clears the refreshing state, since no request is made for blank input.
                getSwipeRefreshLayout().isRefreshing = false
                RxToast.warning(this, getString(R.string.please_fill_search_content))
            }
            else -> {
                searchString = trim
                // searchString is assigned before the base refresh so getArgs() already returns
                // the new term.
                super.refresh()
            }
        }
    }


    /**
     * Loading here starts from the keyboard search action rather than on opening.
     */
    override val requestNow: Boolean
        get() = false
    override fun getConstraintStatusLayout(): ConstraintStatusLayout =
        mViewBinding.statusView
    override fun getRecyclerView(): RecyclerView =
        mViewBinding.recyclerView
    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout =
        mViewBinding.refreshLayout
}
