/*
 * Lists card application records through BaseListActivity, which supplies the list, adapter and
 * paging. Only the row child views named in getChildClickViewIds report clicks. A tap on
 * see_details opens RecordApplyCardDetailsActivity with the entry's id under the key "id", the key
 * that screen reads.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.RecordApplyCardAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.domain.RecordApplyCardEntity
import com.rallemex.usharegobook.model.RecordApplyCardListViewModel
import com.chad.library.adapter.base.BaseQuickAdapter

// 申请记录
class RecordApplyCardListActivity : BaseListActivity<RecordApplyCardListViewModel, RecordApplyCardAdapter, RecordApplyCardEntity>(),
    CommonsStartActivityMethods {

    override fun init() {
        super.init()
    }

    override fun getTitleSting(): String? = getString(R.string.record_apply_card)

    override fun getChildClickViewIds(): IntArray = intArrayOf(R.id.pay, R.id.see_details)

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // A null adapter, data list or entry ends the click with no action; a null entity id is
        // sent as an empty string.
        mAdapter?.data?.get(position)?.let { entity ->
            when (view.id) {
                R.id.see_details -> {
                    startActivity(this, RecordApplyCardDetailsActivity::class.java, "id" to (entity.id ?: ""))
                }
            }
        }
    }

}
