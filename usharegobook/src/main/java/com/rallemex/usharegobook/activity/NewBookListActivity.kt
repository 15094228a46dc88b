/*
 * Lists new books through BaseListActivity. A tap on an item's child view opens
 * NewBookDetailActivity for that book.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.NewBookAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.domain.NewBookEntity
import com.rallemex.usharegobook.model.NewBookListViewModel
import com.chad.library.adapter.base.BaseQuickAdapter

class NewBookListActivity :
    BaseListActivity<NewBookListViewModel, NewBookAdapter, NewBookEntity>(),
    CommonsStartActivityMethods {

    override fun getTitleSting() = getString(R.string.new_book)

    override fun init() {
        super.init()
    }

    /**
     * The base handler runs first. Navigation happens only for a NewBookAdapter. A null item or
     * guid is passed as "", and the detail screen also falls back to "" for a missing extra.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter is NewBookAdapter) {
            startActivity(
                this,
                NewBookDetailActivity::class.java,
                "book_guid" to adapter.data[position]?.book_guid.orEmpty()
            )
        }
    }

}
