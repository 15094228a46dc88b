/*
 * Shows one terminal's books that can be reserved without scanning, as a grid with a letter filter
 * strip above it and a reserve or cancel button on each book. init splits one argument string into
 * the type, case guid, free count and two names, and runs before the base list setup. Each loaded
 * page builds the letter strip from the first characters of door_id. Tapping a letter filters the
 * cached page, and tapping submit calls viewModel.makebook. The result comes back through
 * makeResult and either refreshes one row or reloads the whole list.
 */
package com.rallemex.usharegobook.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.activity.TerminalBookNoScanDetailsActivity
import com.rallemex.usharegobook.adapter.TerminalBookLetterAdapter
import com.rallemex.usharegobook.adapter.TerminalNoScanAdapter
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.bus.BusObject
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.FragmentTerminalNoScanBinding
import com.rallemex.usharegobook.domain.TerminalBookEntity
import com.rallemex.usharegobook.lifecycleobserver.EventBusLifecycle
import com.rallemex.usharegobook.model.TerminalNoScanViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.rallemex.usharegobook.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 书籍无需扫描入口
 */
class TerminalBookNoScanFragment : BaseListFragment<TerminalNoScanViewModel, TerminalNoScanAdapter, TerminalBookEntity>(),
    CommonsStartActivityMethods {
    var typeString = ""

    /**
     * Holds the last non-empty page passed to setPageData. Letter filtering works on this copy, so
     * picking "全部" restores it without a reload.
     */
    var mTerminalBookEntitys: ArrayList<TerminalBookEntity>? = null
    var mTerminalBookLetterAdapter: TerminalBookLetterAdapter? = null

    //每个条目占用的列数，4 为列表显示，1 为网格显示
    var HORIZONTAL_NUMBER = 4
    var caseGuid = ""

    //空闲数据
    var emptyNumber = 0
    var libraryName = ""
    var driftName = ""

    var ALL_TXT = "全部"
    override val mViewBinding: FragmentTerminalNoScanBinding by lazy {
        FragmentTerminalNoScanBinding.inflate(
            layoutInflater,
            container,
            false
        )
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        // The pair holds the response and the row position given to makebook. -1 marks a new
        // reservation, which reloads the whole list. Any other value is a cancelled row, which
        // only gets is_make set to 3 and is redrawn.
        viewModel.makeResult.observe(this) {
            if (it.first.code == 200) {
                if (it.second == -1) {
                    getSwipeRefreshLayout().autoRefresh()
                } else {
                    mAdapter?.getItem(it.second)?.is_make = 3
                    mAdapter?.notifyItemChanged(it.second)
                }
            } else {
                // handled is true only when content is non-null and judgingTheStatusOfDocuments
                // returns true. A null content or a false result falls through to the warning
                // toast, which uses msg or a generic error text.
                val handled = it.first.content?.judgingTheStatusOfDocuments(
                    requireActivity(),
                    it.first
                ) {
                    viewModel.checkReaderCard(it, mUserHelper.userId)
                } == true
                if (!handled) {
                    RxToast.warning(
                        requireContext(),
                        it.first.msg ?: getString(R.string.un_know_error)
                    )
                }
            }
        }
    }

    override fun setPageData(onePage: Boolean, list: List<*>?) {
        super.setPageData(onePage, list)

        // For door_ids "A12", "B03" and "A07", the strip becomes ["全部", "A", "B"]. Letters keep
        // the order of first appearance, and empty door_ids are skipped.
        val stringList = ArrayList<String>()
        if (!list.isNullOrEmpty()) {
            mTerminalBookEntitys = list as ArrayList<TerminalBookEntity>
            stringList.add(ALL_TXT)
            mTerminalBookEntitys?.forEach { item ->
                item.door_id?.let { doorId ->
                    if (doorId.isNotEmpty()) {
                        val temp = doorId.substring(0, 1)
                        if (!stringList.contains(temp))
                            stringList.add(temp)
                    }
                }
            }
        }
        // stringList has more than one entry only when at least one letter was found. It holds
        // just "全部", or nothing for an empty page.
        ViewUtils.setGone(stringList.size > 1, mViewBinding.recyclerView1)

        // The letter adapter and its click binding are made once and reused for later pages.
        if (mTerminalBookLetterAdapter == null) {
            mTerminalBookLetterAdapter = TerminalBookLetterAdapter()
            initRecyclerViewHorizontal(
                activity,
                mViewBinding.recyclerView1,
                mTerminalBookLetterAdapter
            )
            mTerminalBookLetterAdapter.setChildClickViewIds(this@TerminalBookNoScanFragment, R.id.text_view)
        }
        // Each new page resets the selection to index 0, which is "全部" whenever the list is not
        // empty. This matches the unfiltered data just loaded.
        mTerminalBookLetterAdapter?.position = 0
        mTerminalBookLetterAdapter?.adapterUpData(stringList)
    }

    override fun setAdapter() {
        mAdapter?.type = typeString
        initRecyclerView(activity, getRecyclerView(), mAdapter, 4)

        (mViewBinding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // The span size is read from the field on each layout. The toggle in init only
                // needs to flip HORIZONTAL_NUMBER and call notifyDataSetChanged, with no new
                // layout manager.
                override fun getSpanSize(position: Int): Int {
                    return HORIZONTAL_NUMBER
                }
            }

        mAdapter.setChildClickViewIds(this@TerminalBookNoScanFragment, R.id.all_view, R.id.submit)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)

        if (adapter is TerminalBookLetterAdapter) {
            // The old and new positions are both redrawn, so the previous letter loses its
            // highlight and the tapped one gains it.
            val preP = mTerminalBookLetterAdapter?.position ?: 0
            mTerminalBookLetterAdapter?.position = position

            mTerminalBookLetterAdapter?.notifyItemChanged(preP)
            mTerminalBookLetterAdapter?.notifyItemChanged(position)

            val string = adapter.getItem(position)
            if (string == ALL_TXT) {
                // The letter adapter and the book adapter share this click handler, so the branch
                // is chosen by the adapter's type.
                mAdapter.adapterUpData(mTerminalBookEntitys)
            } else {
                val stringList = ArrayList<TerminalBookEntity>()
                mTerminalBookEntitys?.forEach { entity ->
                    entity.door_id?.let {
                        // The match uses the first character, so under "B" only door_ids that
                        // start with "B" are listed.
                        if (it.startsWith(string))
                            stringList.add(entity)
                    }
                }

                mAdapter.adapterUpData(stringList)
            }
        } else if (adapter is TerminalNoScanAdapter) {
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.all_view -> {
                    startActivity(
                        activity,
                        TerminalBookNoScanDetailsActivity::class.java,
                        Pair("id", item.guid ?: ""),
                        Pair("type", typeString)
                    )
                }
                R.id.submit -> {
                    // is_make 2 means another user holds the reservation. In that case the tap
                    // only shows a warning and nothing is sent.
                    if (item.is_make == 2) {
                        RxToast.warning(
                            requireContext(),
                            getString(R.string.this_book_has_already_been_reserved_by_someone_else)
                        )
                        return
                    }
                    if (mUserHelper.isLoginAndRealName(requireContext())) {
                        // is_make 1 is the current user's own reservation, so the button offers to
                        // cancel it. Any other value except 2 offers a new reservation.
                        if (item.is_make != 1) {
                            CommonDialog(
                                requireActivity(),
                                "您确定要预约吗？"
                            ) {
                                if (it) {
                                    // No make_guid exists yet, and position -1 makes the result
                                    // observer reload the list instead of patching a row.
                                    viewModel.makebook(
                                        item.guid ?: "",
                                        "",
                                        "make",
                                        -1
                                    )
                                }
                            }.show()
                        } else {
                            CommonDialog(
                                requireActivity(),
                                "您确定要取消预约吗？"
                            ) {
                                if (it) {
                                    // The cancel request passes the real row position, so on
                                    // success only that row changes to is_make 3.
                                    viewModel.makebook(
                                        item.guid ?: "",
                                        item.make_guid ?: "",
                                        "unmake",
                                        position
                                    )
                                }
                            }.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only events of type 1 are acted on, by reloading the list. The EventBusLifecycle observer
     * added in init ties this subscription to the fragment lifecycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus(arg: BusObject) {
        if (arg.type == 1) {
            getSwipeRefreshLayout().autoRefresh()
        }
    }

    override fun init() {
        val str = this.arguments?.getString(ViewPagerAdapter.KYE) ?: ""
        // The argument must hold at least five parts separated by "#%#", and the third must parse
        // as an integer. Otherwise indexing or toInt throws. The fields are set before
        // super.init(), so typeString is already filled when the base setup reaches setAdapter or
        // getArgs.
        val list = str.split("#%#")
        typeString = list[0]
        caseGuid = list[1]

        emptyNumber = list[2].toInt()
        libraryName = list[3]
        driftName = list[4]
        super.init()

        ViewUtils.setSurfaceViewCorner(mViewBinding.statusView)
        ViewUtils.setGone(emptyNumber <= 10, mViewBinding.view)

        // For emptyNumber 7 the dot turns yellow, and for 3 it turns red. Above 10 the background
        // is left unchanged.
        if (emptyNumber <= 5) {
            mViewBinding.view.setBackgroundResource(R.drawable.shape_oval_solid_red)
        } else if (emptyNumber in 6..10) {
            mViewBinding.view.setBackgroundResource(R.drawable.shape_oval_solid_yellow)
        }

        mViewBinding.emptyNumber.text = emptyNumber.toString()

        val toggleView = mViewBinding.toggleView
        toggleView.setOnClickListener {
            // Clicks are blocked for 500 ms, so a quick double tap cannot flip the layout twice.
            toggleView.isClickable = false
            toggleView.postDelayed({
                toggleView.isClickable = true
            }, 500)
            HORIZONTAL_NUMBER = if (HORIZONTAL_NUMBER == 1) 4 else 1
            mAdapter?.notifyDataSetChanged()
        }

        this.lifecycle.addObserver(EventBusLifecycle(this))

        // Each type fills the info text, except "sell", which hides the bottom bar instead.
        // Unknown types leave both as they are.
        when (typeString) {
            "borrow" -> {
                mViewBinding.info.text = libraryName
            }
            "sell" -> {
                mViewBinding.rlBottom.visibility = View.GONE
            }
            "drift" -> {
                mViewBinding.info.text = driftName
            }
            "exchange" -> {
                mViewBinding.info.text = "积分兑换"
            }
        }
    }

    /**
     * Returns the values parsed in init, so it gives empty strings if called before init runs.
     */
    override fun getArgs(): Array<String> {
        return arrayOf(typeString, caseGuid)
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

}
