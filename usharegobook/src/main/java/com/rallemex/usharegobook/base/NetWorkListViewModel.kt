/*
 * Base view model for paged network lists: subclasses implement networkRequest, callers trigger it
 * through getData, and results are posted to data as a pair of (is first page, items). An empty
 * list means code 203 and null means any other failure. checkPageData advances page only on code
 * 200, so a failed page is requested again next time. netWorkRequestPullPage runs the request in
 * viewModelScope and toggles the refresh indicator for page 1 only.
 */
package com.rallemex.usharegobook.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.CommonData
import com.rallemex.usharegobook.domain.EntryShow
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class NetWorkListViewModel(application: Application) :
    NetWorkViewModel(application) {

    /**
     * Renames the JVM getter so it does not clash with the getData() function below, which has the
     * same signature.
     */
    @get:JvmName("dataLiveData")
    val data = MutableLiveData<Pair<Boolean, List<Any?>?>>()
    /**
     * Next page to request; starts at 1 and is reset by getData(true).
     */
    var page = 1

    abstract fun networkRequest(page: Int, vararg args: String)

    fun getData() = data

    fun getData(isOne: Boolean, vararg args: String) {
        if (isOne) {
            page = 1
        }
        networkRequest(page, *args)
    }

    fun checkNoPageData(result: CommonData, datas: List<Any?>?) = with(result) {
        if (checkData(page)) {
            data.value = true to datas
        } else {
            if (code == 203) {
                data.value = true to ArrayList()
            } else {
                data.value = true to null
            }
        }
    }

    /**
     * Example: if page 2 succeeds, it posts false paired with datas and moves page to 3.
     */
    fun checkPageData(result: CommonData, datas: List<Any?>?) = with(result) {
        if (checkData(page)) {
            data.value = (page == 1) to datas
            page++
        } else {
            if (code == 203) {
                data.value = (page == 1) to ArrayList()
            } else {
                data.value = (page == 1) to null
            }
        }
    }

    private fun CommonData.checkData(page: Int): Boolean {
        return if (code == 200) {
            true
        } else {
            // Shows the empty view only on page 1, and toasts only for codes other than 200 and
            // 203.
            error(
                Throwable(msg ?: getString(R.string.un_know_error)),
                null,
                isShowEmptyView = page == 1,
                isToast = this.code != 203 && this.code != 200
            )
            false
        }
    }

    fun netWorkRequestPullPage(page: Int, block: suspend CoroutineScope.() -> Unit) {
        // Reports throwables that escape the catch below, such as Errors, without a toast.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            error(throwable, null, page == 1, false)
        }
        viewModelScope.launch(exceptionHandler) {
            try {
                constraintStatusLayoutLiveData.value = EntryShow()
                if (page == 1) {
                    dataSwipeRefreshLayout.value = true
                }
                block()
            } catch (e: Exception) {
                error(e, null, page == 1, false)
            } finally {
                if (page == 1) {
                    dataSwipeRefreshLayout.value = false
                }
            }
        }
    }

}
