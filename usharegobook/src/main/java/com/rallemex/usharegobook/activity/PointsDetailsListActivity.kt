/*
 * Points detail list screen. BaseListActivity does the work using PointsDetailsListViewModel and
 * PointsDetailsAdapter over PointRecordEntity rows, and this class supplies only the title.
 */
package com.rallemex.usharegobook.activity

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.PointsDetailsAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.domain.PointRecordEntity
import com.rallemex.usharegobook.model.PointsDetailsListViewModel

class PointsDetailsListActivity:BaseListActivity<PointsDetailsListViewModel,
        PointsDetailsAdapter,PointRecordEntity>() {
    override fun getTitleSting(): String? {
        return getString(R.string.points_details)
    }

    override fun init() {
        // No extra setup beyond the base list initialization.
        super.init()
    }
}
