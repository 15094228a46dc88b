/*
 * Lists the user's borrowing applications and lets each one be cancelled. A cancel request carries
 * the row's guid. A successful result reloads the whole list instead of editing the row, and a
 * failed one leaves the list as it is.
 */
package com.rallemex.usharegobook.fragment

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.RecordApplyDeliveryAdapter
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.domain.RecordApplyDeliveryBeanContent
import com.rallemex.usharegobook.model.RecordApplyDeliveryViewModel
import com.rallemex.usharegobook.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * description:我的借阅申请记录列表
 */
class RecordApplyDeliveryListFragment:BaseListFragment<RecordApplyDeliveryViewModel,RecordApplyDeliveryAdapter,RecordApplyDeliveryBeanContent>(){
    override fun getChildClickViewIds(): IntArray = intArrayOf(R.id.application_canceled)
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when(view.id){
           // A missing item or guid sends an empty guid.
           R.id.application_canceled -> viewModel.cancelapply(mAdapter?.getItem(position)?.guid?:"")
        }
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        viewModel.cancelapplyResult.observe(this) {
            if (it){
                getSwipeRefreshLayout().autoRefresh()
            }
        }
    }
    /**
     * Starts empty and is overwritten in init before super.init, taking the page argument or an
     * empty string when it is absent.
     */
    var arg:String=""
    override fun getArgs(): Array<String> {
        return arrayOf(arg)
    }
    override fun init() {
        arg=(arguments?.getString(ViewPagerAdapter.KYE)?:"")
        super.init()
    }
}
