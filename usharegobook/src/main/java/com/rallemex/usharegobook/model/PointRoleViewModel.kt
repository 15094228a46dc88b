/*
 * Loads the points rules as one flat list for a sectioned screen, where each Pair's Boolean marks
 * a header row (true) or a rule line (false).
 */
package com.rallemex.usharegobook.model

import android.app.Application
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil

class PointRoleViewModel(application: Application) : NetWorkListViewModel(application) {
    /**
     * page and args are ignored; the whole list comes from one scoreRole call.
     */
    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestWithPull {
            val result = RetrofitUtil.getApiService().scoreRole()
            val list = mutableListOf<Pair<Boolean,String>>()
            // Only code 200 publishes, so any other code leaves data unchanged. For example, asc
            // [a, b] and desc [c] give: header, a, b, header, c.
            if (result.code == 200){
                list += true to getString(R.string.add_points_rules)
                list += result.content?.asc?.map { false to it } ?: listOf()
                list += true to getString(R.string.reduce_points_rule)
                list += result.content?.desc?.map { false to it } ?: listOf()
                data.value = true to list
            }
        }
    }
}
