/*
 * Lists common problems. The list, refresh and loading behaviour come from BaseListActivity, this
 * class only supplies the title, and init adds nothing to the base setup.
 */
package com.rallemex.usharegobook.activity

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.CommonProblemAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.domain.CommonProblemContent
import com.rallemex.usharegobook.model.CommonProblemViewModel

//常见问题
class CommonProblemActivity : BaseListActivity<CommonProblemViewModel, CommonProblemAdapter, CommonProblemContent>() {

    override fun getTitleSting(): String {
        return getString(R.string.common_problem)
    }

    override fun init() {
        super.init()
    }
}
