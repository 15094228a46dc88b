/*
 * Lists share and borrow records for one pager tab and opens a record's details when a row's child
 * view is clicked. init reads the tab key from the fragment arguments before the base list setup
 * runs, and getArgs returns it as a one-element array. A click stores the row index and launches
 * the details screen through the result launcher. A RESULT_OK result then removes that row from
 * the adapter.
 */
package com.rallemex.usharegobook.fragment

import android.app.Activity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.rallemex.usharegobook.activity.RecordByShareDetailsActivity
import com.rallemex.usharegobook.adapter.RecordListByShareAdapter
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.domain.ShareTakeRecordEntity
import com.rallemex.usharegobook.model.RecordByShareViewModel
import com.rallemex.usharegobook.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class RecordListByShareFragment :
    BaseListFragment<RecordByShareViewModel, RecordListByShareAdapter, ShareTakeRecordEntity>(),
    CommonsStartActivityMethods {

    /**
     * Tab key read from ViewPagerAdapter.KYE; it stays empty when the argument is missing.
     */
    var arg = ""
    /**
     * -1 means no row has been opened yet, and the launcher callback checks for it before removing
     * anything.
     */
    var position = -1

    override fun getArgs(): Array<String> {
        return arrayOf(arg)
    }

    override fun init() {
        arg = arguments?.getString(ViewPagerAdapter.KYE) ?: ""
        super.init()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val data = mAdapter?.data?.get(position) ?: return
        this.position = position
        factoryIntent(
            activity,
            RecordByShareDetailsActivity::class.java,
            "id" to (data.id ?: ""),
            "type" to if (data.isShare) "1" else "2"
        ).also {
            launcher.launch(it)
        }
    }

    /**
     * Registered in a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && position != -1)
                mAdapter?.removeAt(position)

        }
}
