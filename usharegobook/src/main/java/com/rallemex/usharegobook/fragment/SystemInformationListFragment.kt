/*
 * Shows system messages as a list inside MessageListActivity and routes each click by the message
 * type. The status view, refresh layout and recycler come from this fragment's own view binding,
 * which overrides the base getters. The all-read button calls the view model: a true allReadResult
 * starts an auto refresh, and unreadResult sets the visibility of the button and of a view in the
 * host activity. Typed messages open their record screens directly. Any other type opens the
 * message details through lunarActivity, and its RESULT_OK result removes the stored row.
 */
package com.rallemex.usharegobook.fragment

import android.app.Activity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.activity.FocusOnActivity
import com.rallemex.usharegobook.activity.MessageListActivity
import com.rallemex.usharegobook.activity.RecordByBuyDetailsActivity
import com.rallemex.usharegobook.activity.RecordByShareDetailsActivity
import com.rallemex.usharegobook.activity.SystemInformationDetailsActivity
import com.rallemex.usharegobook.adapter.SystemInformationAdapter
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.FragmentSystemInformationListBinding
import com.rallemex.usharegobook.domain.MessageEntity
import com.rallemex.usharegobook.model.SystemInformationListViewModel
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class SystemInformationListFragment :
    BaseListFragment<SystemInformationListViewModel, SystemInformationAdapter, MessageEntity>(),
    CommonsStartActivityMethods {
    /**
     * Lazy, so the binding is inflated on first use with the fragment's inflater and container,
     * without attaching it to the container (false).
     */
    override val mViewBinding by lazy {
        FragmentSystemInformationListBinding.inflate(
            layoutInflater,
            container,
            false
        )
    }

    /**
     * Row of the last message opened through the details screen; only the else branch sets it.
     */
    var position = 0

    override fun getConstraintStatusLayout(): ConstraintStatusLayout =
        mViewBinding.statusView

    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout =
        mViewBinding.refreshLayout

    override fun getRecyclerView(): RecyclerView =
        mViewBinding.recyclerView

    override fun init() {
        super.init()
        val allRead = mViewBinding.allRead
        // Disable the button for 500 ms after a click to ignore repeated taps
        allRead.setOnClickListener {
            allRead.isClickable = false
            allRead.postDelayed({ allRead.isClickable = true }, 500L)
            viewModel.allRead()
        }
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        viewModel.unreadResult.observe(this) {
            ViewUtils.setGone(
                it,
                mViewBinding.allRead,
                (activity as MessageListActivity).mViewBinding.view1
            )
        }
        viewModel.allReadResult.observe(this) {
            if (it)
                // A false result leaves the list as it is; only a successful all-read starts the
                // refresh.
                getSwipeRefreshLayout().autoRefresh()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val item = mAdapter?.getItem(position)
        // A null item is routed as an empty type. For example, "SHARE" opens the share record with
        // type "1", "BORROW" opens the same screen with "2", and "PAY" opens the buy record with
        // other_guid as id.
        when (item?.type ?: "") {
            "ATTENTION" -> {
                // ATTENTION ignores the item's fields and opens the focus screen with no extras.
                startActivity(activity, FocusOnActivity::class.java)
            }
            "PAY" -> {
                startActivity(
                    activity, RecordByBuyDetailsActivity::class.java, "id" to (
                            item?.other_guid ?: ""
                            )
                )
            }
            "BORROW" -> {
                startActivity(
                    activity, RecordByShareDetailsActivity::class.java,
                    "id" to (
                            item?.other_guid ?: ""
                            ),
                    "type" to "2"
                )

            }
            "SHARE" -> {
                startActivity(
                    activity, RecordByShareDetailsActivity::class.java,
                    "id" to (
                            item?.other_guid ?: ""
                            ),
                    "type" to "1"
                )

            }
            else -> {
                // Stored only here, because only this branch's result can remove a row.
                this.position = position
                factoryIntent(
                    activity,
                    SystemInformationDetailsActivity::class.java,
                    "id" to item?.id.toString(),
                ).also {
                    lunarActivity.launch(it)
                }
            }
        }
    }

    /**
     * Registered at construction, before the fragment starts, as the Activity Result API requires.
     * ATTENTION, PAY, BORROW and SHARE clicks use plain startActivity and never reach this
     * callback.
     */
    private val lunarActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mAdapter?.removeAt(position)
            }
        }
}
