/*
 * Lists the user's drift-book records for one tab. A row's submit button can report the book lost,
 * and another button opens the sublending screen for that record. init converts the tab argument
 * into a request type before super.init, and setAdapter passes the same value to the adapter
 * before the base setup, so getArgs and the adapter share it. A confirmed loss report that
 * succeeds reloads the whole list.
 */
package com.rallemex.usharegobook.fragment

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.activity.SublendingActivity
import com.rallemex.usharegobook.adapter.RecordByDriftAdapter
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.domain.RecordByDriftData
import com.rallemex.usharegobook.model.RecordByDriftViewModel
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class RecordByDriftFragment :
    BaseListFragment<RecordByDriftViewModel, RecordByDriftAdapter, RecordByDriftData>() {
    override fun init() {
        // 页签参数 "0"/"1" 映射为请求类型 "1"/"2"
        arg = arguments?.getString(ViewPagerAdapter.KYE) ?: ""
        // Any other tab value, including a missing one, maps to an empty type.
        arg = when (arg) {
            "0" -> "1"
            "1" -> "2"
            else -> ""
        }
        super.init()
    }

    override fun setAdapter() {
        // Assigned before super.setAdapter; if mAdapter is still null here, no type is set.
        mAdapter?.type = arg
        super.setAdapter()
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        viewModel.lostResult.observe(this) {
            if (it) {
                getSwipeRefreshLayout().autoRefresh()
            }
        }
    }

    /**
     * 放要进行子控件点击监听的控件id
     *
     * @return id的数组
     */
    override fun getChildClickViewIds(): IntArray = intArrayOf(R.id.submit,R.id.zhuanjie)
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val item = mAdapter?.getItem(position)
        if (item != null) {
            when (view.id) {
                R.id.submit -> {
                    // Only rows in state 1 show the confirmation, and a tap in any other state
                    // does nothing.
                    if (item.state == 1) {
                        CommonDialog(
                            requireContext(), "您确定要申请丢失书籍吗？",
                            listener = {
                                if (it) viewModel.bookLost(item.id ?: "")
                            }
                        ).show()
                    }

                }
                R.id.zhuanjie -> {
                    SublendingActivity.startActivity(requireContext(),item)
                }
            }
        }
    }


    var arg=""
    override fun getArgs(): Array<String> {
        return arrayOf(arg)
    }
}
