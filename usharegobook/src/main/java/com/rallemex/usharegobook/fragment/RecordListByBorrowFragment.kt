/*
 * Lists the user's renewal records and lets each row be renewed. A renewal sends the library id,
 * book code and card id of the tapped row. Whatever result comes back, the list is reloaded in
 * full.
 */
package com.rallemex.usharegobook.fragment

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.RecordListByBorrowAdapter
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.domain.BorrowReturnRecordEntity
import com.rallemex.usharegobook.model.RecordListByBorrowViewModel
import com.rallemex.usharegobook.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * description:我的-续借记录列表
 */
class RecordListByBorrowFragment:BaseListFragment<RecordListByBorrowViewModel,RecordListByBorrowAdapter, BorrowReturnRecordEntity>() {
    /**
     * 放要进行子控件点击监听的控件id
     *
     * @return id的数组
     */
    override fun getChildClickViewIds(): IntArray = intArrayOf(R.id.submit)
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Because submit is the only registered child id, every child click here is treated as a
        // renewal, and missing nested fields are sent as empty strings.
        mAdapter?.data?.get(position)?.apply {
            viewModel.renewBook(lib_info?.lib_id?:"",book_info?.ban_code?:"",user_info?.carder_id?:"")
        }
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        viewModel.renewBookResult.observe(this) {
            // The emitted value is not inspected, so any result reloads the list.
            getSwipeRefreshLayout().autoRefresh()
        }
    }

    var arg=""
    override fun getArgs(): Array<String> {
        return arrayOf(arg)
    }
    override fun init() {
        arg=(arguments?.getString(ViewPagerAdapter.KYE)?:"")
        super.init()
    }

}
