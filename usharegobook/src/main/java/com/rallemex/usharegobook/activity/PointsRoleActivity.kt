/*
 * Points rules list screen. It is built on BaseListActivity with PointRoleViewModel and
 * PointsRoleAdapter, with each row a Pair<Boolean, String>, and this class only sets the title.
 */
package com.rallemex.usharegobook.activity

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.PointsRoleAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.model.PointRoleViewModel

class PointsRoleActivity:BaseListActivity<PointRoleViewModel,PointsRoleAdapter,
        Pair<Boolean, String>>() {
    override fun getTitleSting(): String {
        return getString(R.string.points_rules)
    }

    override fun init() {
        super.init()
    }
}
