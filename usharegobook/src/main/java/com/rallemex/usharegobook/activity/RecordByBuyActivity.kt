/*
 * Shows the book purchase records as a list through BaseListActivity, with RecordByBuyViewModel as
 * its model and RecordByBuyAdapter drawing rows of BuyBookRecordEntity. Each row has two
 * registered child view ids, and a tap on either opens another screen for that row. The feedback
 * view opens FeedBackOrderActivity with the order_id, and the submit view opens
 * RecordByBuyDetailsActivity with the guid. Both pass the value under the extra key "id".
 */
package com.rallemex.usharegobook.activity

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.RecordByBuyAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.domain.BuyBookRecordEntity
import com.rallemex.usharegobook.model.RecordByBuyViewModel
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 记录-购买
 */
class RecordByBuyActivity :
    BaseListActivity<RecordByBuyViewModel, RecordByBuyAdapter, BuyBookRecordEntity>(),
    CommonsStartActivityMethods {

    override fun init() {
        super.init()
    }

    override fun getTitleSting(): String? {
        return getString(R.string.record_buy)
    }


    /**
     * These are the ids that onItemChildClick switches on, so this list and the when below must be
     * kept in step.
     */
    override fun getChildClickViewIds(): IntArray {
        return intArrayOf(R.id.feedback, R.id.submit)
    }


    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        // The safe calls mean that nothing happens when the adapter or its data is null.
        mAdapter?.data?.get(position)?.apply {
            when (view.id) {
                R.id.feedback -> {
                    // A null order_id is replaced before sending, so the extra is never null.
                    startActivity(
                        this@RecordByBuyActivity,
                        FeedBackOrderActivity::class.java,
                        "id" to (order_id ?: "")
                    )
                }
                R.id.submit -> {
                    // RecordByBuyDetailsActivity reads this same "id" extra into its guid in init.
                    startActivity(
                        this@RecordByBuyActivity,
                        RecordByBuyDetailsActivity::class.java,
                        "id" to (guid ?: "")
                    )
                }
            }
        }
    }
}
