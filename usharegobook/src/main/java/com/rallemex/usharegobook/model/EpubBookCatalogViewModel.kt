/*
 * A list view model whose networkRequest ignores the page and arguments and requests nothing.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import com.rallemex.usharegobook.base.NetWorkListViewModel

class EpubBookCatalogViewModel(application: Application) : NetWorkListViewModel(
    application
) {
    override fun networkRequest(
        page: Int,
        vararg args: String
    ) {

    }

}
