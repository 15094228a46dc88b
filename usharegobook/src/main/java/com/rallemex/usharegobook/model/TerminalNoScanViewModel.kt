/*
 * Pages through a terminal's book list for the pull-to-refresh list base class, calls makeBook for
 * one item, and checks a reader card. makeBook's response is posted together with the caller's
 * list position so the observer can update that row.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.domain.LibraryStateCardBean
import com.rallemex.usharegobook.network.RetrofitUtil

class TerminalNoScanViewModel(application: Application) : NetWorkListViewModel(application) {

    val makeResult = MutableLiveData<Pair<LibraryStateCardBean, Int>>()

    /**
     * args must hold at least two values, or indexing throws; the other query values are fixed.
     */
    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestWithPull(true) {
            val content = RetrofitUtil.apiService.getTerminalBookListByType(
                args[0],
                mUserHelper.getUserId(),
                page,
                args[1],
                "direct",
                999,
                ""
            )
            checkNoPageData(content, content.content)
        }
    }

    fun makebook(bookId: String, makeId: String, type: String, position: Int) {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.makeBook(
                mUserHelper.getUserId(),
                bookId,
                makeId,
                type
            )
            // Codes 204..206 skip the generic result check
            if (result.code !in 204..206) {
                checkData(result, true)
            }
            // Posted whatever checkData returns; for code 205 the check is skipped and the result
            // still arrives paired with position.
            makeResult.value = result to position
        }
    }


    fun checkReaderCard(libId: String, userId: String) {
        netWorkRequestWithView {
            // The check's return value is ignored and no LiveData carries this result.
            checkData(RetrofitUtil.apiService.checkReaderCard(libId, userId),true)
        }
    }

}
