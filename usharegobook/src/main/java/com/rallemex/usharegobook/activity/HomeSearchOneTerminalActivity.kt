/*
 * Lists the books of a single terminal that match a search started in HomeSearchActivity. All
 * inputs arrive as intent extras. The search term, city, county and terminal id feed getArgs() for
 * the base list loading, while terminal_name, terminal_address and distance only fill the header
 * in init(). Tapping a book opens its details, typed by use_type. Tapping the header opens the
 * terminal's own page with the same id.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.HomeSearchOneTerminalAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityHomeSearchOneTerminalBinding
import com.rallemex.usharegobook.domain.HomeSearchBookInfo
import com.rallemex.usharegobook.model.HomeSearchOneTerminalViewModel
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class HomeSearchOneTerminalActivity :
    BaseListActivity<HomeSearchOneTerminalViewModel, HomeSearchOneTerminalAdapter,
            HomeSearchBookInfo>(), CommonsStartActivityMethods {
    private val binding: ActivityHomeSearchOneTerminalBinding by lazy {
        ActivityHomeSearchOneTerminalBinding.inflate(layoutInflater)
    }

    override fun getTitleSting(): String =
        getString(R.string.search)
    override val mViewBinding: ActivityHomeSearchOneTerminalBinding
        get() = binding

    /**
     * Order is term, city, county, terminal id. Any missing extra becomes an empty string, and all
     * four are read fresh from the intent on every call.
     */
    override fun getArgs(): Array<String> = arrayOf(
        intent.getStringExtra("search_string") ?: "",
        intent.getStringExtra("city") ?: "",
        intent.getStringExtra("county") ?: "",
        intent.getStringExtra("id") ?: ""
    )

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A null item matches no numeric branch, so the else branch runs with id "" and type
        // "drift".
        val item = mAdapter?.getItem(position)
        // The branches differ only in the type: use_type 1 opens as "exchange", 2 as "borrow", 3
        // as "sell", and anything else as "drift".
        when (item?.use_type) {
            1 -> startActivity(
                TerminalBookNoScanDetailsActivity::class.java,
                "id" to (item?.book_guid ?: ""),
                "type" to "exchange"
            )
            2 -> startActivity(
                TerminalBookNoScanDetailsActivity::class.java,
                "id" to (item?.book_guid ?: ""),
                "type" to "borrow"
            )
            3 -> startActivity(
                TerminalBookNoScanDetailsActivity::class.java,
                "id" to (item?.book_guid ?: ""),
                "type" to "sell"
            )
            else -> startActivity(
                TerminalBookNoScanDetailsActivity::class.java,
                "id" to (item?.book_guid ?: ""),
                "type" to "drift"
            )
        }


    }

    override fun init() {
        super.init()
        // These three texts are display-only and are not used when loading the list.
        mViewBinding.terminalName.text = intent.getStringExtra("terminal_name")
        mViewBinding.terminalAddress.text = intent.getStringExtra("terminal_address")
        mViewBinding.distance.text = intent.getStringExtra("distance")
        val topView: View = mViewBinding.topView
        topView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Ignore repeated clicks for a short while
                topView.isClickable = false
                // The view stays unclickable for 500 ms before the posted action restores it, so
                // taps in that window reach no listener.
                topView.postDelayed(
                    {
                        topView.isClickable = true
                    }, 500
                )
                // The id extra is the terminal guid that HomeSearchActivity put in the intent, so
                // this opens the same terminal page as its all_view click.
                startActivity(
                    TerminalBookNoScanActivity::class.java,
                    "id" to (intent.getStringExtra("id") ?: "")
                )
            }

        })
    }

    override fun getConstraintStatusLayout(): ConstraintStatusLayout =
        mViewBinding.statusView
    override fun getRecyclerView(): RecyclerView =
        mViewBinding.recyclerView
    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout =
        mViewBinding.refreshLayout
}
