/*
 * Runs the network calls for the terminal scan screen and publishes their results as LiveData
 * fields that the screen observes. Each public method sends one apiService request inside one of
 * the base class wrappers: netWorkRequestWithView, netWorkRequestSilent or netWorkRequestWithPull.
 * The non-bag box operations share one pattern. Response codes 204 to 206 skip checkData, and
 * every response of these calls, whatever its code, is written to mTerminalOpenBeforeResult. The
 * bag variants instead write checkData's Boolean to smallBagResult. showDialog and dismissDialog
 * meet the SendOpenDoorOrderViewModel contract by toggling the shared loading dialog.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.domain.SpendIntegralContent
import com.rallemex.usharegobook.domain.TerminalOpenBeforeBean
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.socket.OpenDoorListener
import com.rallemex.usharegobook.socket.SendOpenDoorOrderViewModel

class TerminalScanViewModel(application: Application) : NetWorkListViewModel(application),
    SendOpenDoorOrderViewModel {
    /**
     * Written only when checkData accepts a spendIntegral response, so a rejected call leaves the
     * previous value in place.
     */
    val integralResult: MutableLiveData<SpendIntegralContent> = MutableLiveData()
    /**
     * Six methods write here: takeBook, bookInfoShare, conBorrowByborrow, returnLibBook,
     * conBorrowByDrift and floatingBook. A value does not show which request produced it, so the
     * observer must track which call it last made.
     */
    val mTerminalOpenBeforeResult: MutableLiveData<TerminalOpenBeforeBean> = MutableLiveData()

    /**
     * openDoorResult and timeOverResult are required by SendOpenDoorOrderViewModel, but no method
     * in this class assigns either of them.
     */
    override val openDoorResult: MutableLiveData<OpenDoorListener> = MutableLiveData()
    override val timeOverResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Holds only the response code of ascertainData, never its content.
     */
    val ascertainDataResult: MutableLiveData<Int> = MutableLiveData()

    val lockCaseNumResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Receives checkData's Boolean from all four bag methods, for failures as well as successes.
     */
    val smallBagResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * args needs at least three entries, passed in this order around the user id, the page, the
     * fixed "scan" and 999. With fewer entries, indexing throws ArrayIndexOutOfBoundsException
     * inside the request block.
     */
    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestWithPull(true) {
            val result = RetrofitUtil.apiService.getTerminalBookListByType(
                args[0],
                mUserHelper.getUserId(),
                page,
                args[1],
                "scan",
                999,
                args[2]
            )
            checkNoPageData(result, result.content)
        }
    }

    /**
     * 完善读者证信息
     * libId 图书证号
     * userId 用户id
     **/
    fun checkReaderCard(libId: String, userId: String) {
        // checkData's return value is dropped here, so no LiveData field of this class reports the
        // outcome.
        netWorkRequestWithView {
            checkData(
                RetrofitUtil.apiService.checkReaderCard(
                    libId, userId
                )
            )
        }
    }

    override fun showDialog() {
        // Uses postValue, which LiveData accepts from any thread. The .value writes in the request
        // blocks are allowed only on the main thread.
        commonLoadDialogLiveData.postValue(true)
    }

    override fun dismissDialog() {
        commonLoadDialogLiveData.postValue(false)
    }

    fun spendIntegral(type: Int, userId: String, caseGuid: String) {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.spendIntegral(type, userId, caseGuid)
            // Uses the same four-argument checkData form as the code-gated methods below, and the
            // content is published only when checkData returns true.
            if (checkData(result, true, false, false)) {
                integralResult.value = result.content
            }
        }
    }

    /**
     * 取书
     * guid 格子箱id
     * redeemCode 识别码
     */
    fun takeBook(guid: String, redeemCode: String) {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.takeBook(guid, mUserHelper.getUserId(), redeemCode)
            // Codes 204, 205 and 206 bypass checkData. For example, a 205 response goes straight
            // to the LiveData, while a 200 or a 500 passes through checkData first. In both cases
            // the next line publishes the full response, so observers must read its code.
            if (result.code !in 204..206) {
                checkData(result, true, false, false)
            }
            mTerminalOpenBeforeResult.value = result
        }
    }

    // 取书(拎包)
    fun takeBookByBag(guid: String, redeemCode: String) {
        netWorkRequestWithView {
            // Uses the single-argument checkData form, and its verdict becomes the smallBagResult
            // value.
            smallBagResult.value = checkData(
                RetrofitUtil.apiService.takeBookByBag(guid, mUserHelper.getUserId(), redeemCode)
            )
        }
    }


    /**
     * 开门成功以后回调
     * 后台清楚格子箱用户信息
     */
    fun colseSuccess(guid: String) {
        // The response is ignored, and no LiveData field is written for this call.
        netWorkRequestSilent {
            RetrofitUtil.apiService.colseSuccess(guid)
        }
    }

    /**
     * @param cab_code     终端机id
     * @param board_id     节点id
     * @param case_num     格子序号
     * @param caseGuid     格子id
     * @param because      检测数据原因
     * @param yes          非准备，传true
     */
    fun ascertainData(
        cab_code: String,
        board_id: String,
        case_num: String,
        userType: String,
        userId: String,
        caseGuid: String,
        because: String,
        yes: String
    ) {
        // No checkData here, so any returned code, for example 500, is stored as is in
        // ascertainDataResult for the observer to judge.
        netWorkRequestSilent {
            ascertainDataResult.value = RetrofitUtil.apiService.ascertainData(
                cab_code,
                board_id,
                case_num,
                userType,
                userId,
                caseGuid,
                because,
                yes
            ).code
        }
    }

    /**
     * 捐赠书籍信息录入
     */
    fun bookInfoShare(
        caseGuid: String,
        book_name: String,
        book_author: String,
        isbn: String,
        price: String,
        press: String,
        time: String,
        intro: String,
        typeid: String,
        imgCover: String,
        state: String
    ) {
        netWorkRequestWithView {
            // The user id comes from mUserHelper ahead of caseGuid, while the other eleven
            // parameters pass through in their declared order.
            val result = RetrofitUtil.apiService.bookInfoShare(
                mUserHelper.getUserId(), caseGuid, book_name, book_author, isbn,
                price, press, time, intro, typeid, imgCover, state
            )
            // Same 204 to 206 gate as takeBook, and the response is published whatever its code.
            if (result.code !in 204..206) {
                checkData(result, true, false, false)
            }
            mTerminalOpenBeforeResult.value = result
        }
    }

    /**
     * 捐赠书籍信息录入(拎包)
     */
    fun bookInfoShareByBag(
        caseGuid: String,
        book_name: String,
        book_author: String,
        isbn: String,
        price: String,
        press: String,
        time: String,
        intro: String,
        typeid: String,
        imgCover: String,
        state: String
    ) {
        netWorkRequestWithView {
            // Sends the same twelve values as bookInfoShare, but publishes only checkData's
            // Boolean to smallBagResult.
            smallBagResult.value = checkData(
                RetrofitUtil.apiService.bookInfoShareByBag(
                    mUserHelper.getUserId(), caseGuid, book_name, book_author, isbn,
                    price, press, time, intro, typeid, imgCover, state
                )
            )
        }
    }

    /**
     * 延迟锁格子
     */
    fun lockCaseNumguid(caseNumGuid: String) {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.lockCaseNumguid(caseNumGuid)
            // A rejected response leaves lockCaseNumResult untouched. An accepted one with null
            // content makes the safe call yield null, which is unequal to "success", so false is
            // posted.
            if (checkData(result, true, false, false)) {
                lockCaseNumResult.value = result.content?.state == "success"
            }
        }
    }

    fun conBorrowByborrow(caseNumGuid: String, userId: String, redeemCode: String) {
        netWorkRequestWithView {
            // Unlike takeBook, the user id is passed in by the caller instead of being read from
            // mUserHelper.
            val result = RetrofitUtil.apiService.conBorrowByborrow(caseNumGuid, userId, redeemCode)
            // Same code gate, and the response is published whatever its code.
            if (result.code !in 204..206) {
                checkData(result, true, false, false)
            }
            mTerminalOpenBeforeResult.value = result
        }
    }

    /**
     * 还书
     */
    fun returnLibBook(
        userId: String,
        caseId: String,
        bookName: String,
        author: String,
        isbn: String,
        price: String,
        press: String,
        pre_time: String,
        intro: String,
        typeId: String,
        ban_code: String,
        libId: String,
        book_num: String
    ) {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.returnLibBook(
                userId,
                caseId,
                bookName,
                author,
                isbn,
                price,
                press,
                pre_time,
                intro,
                typeId,
                ban_code,
                libId,
                book_num
            )
            // Same code gate, and the response reaches mTerminalOpenBeforeResult whatever its
            // code.
            if (result.code !in 204..206) {
                checkData(result, true, false, false)
            }
            mTerminalOpenBeforeResult.value = result
        }
    }

    /**
     * 从仓储柜架上文借书
     */
    fun conBorrowByDrift(guid: String) {
        netWorkRequestWithView {
            // Only the box guid and the current user id are sent.
            val result = RetrofitUtil.apiService.conBorrowByDrift(guid, mUserHelper.getUserId())
            // Same code gate as the other box operations.
            if (result.code !in 204..206) {
                checkData(result, true, false, false)
            }
            mTerminalOpenBeforeResult.value = result
        }
    }

    /**
     * 从仓储柜架上文借书(拎包)
     */
    fun conBorrowByDriftByBag(guid: String) {
        netWorkRequestWithView {
            // The bag counterpart of conBorrowByDrift, reporting success or failure only through
            // smallBagResult.
            smallBagResult.value = checkData(
                RetrofitUtil.apiService.conBorrowByDriftByBag(guid, mUserHelper.getUserId())
            )
        }
    }

    /**
     * 漂流
     * userGuid 用户id
     * caseGuid  格子箱id
     */
    fun floatingBook(
        userGuid: String,
        caseGuid: String,
        driftLogId: String,
        bookName: String,
        author: String,
        isbn: String,
        price: String,
        press: String,
        preTime: String,
        intro: String,
        typeId: String,
        img: String,
        banCode: String
    ) {
        netWorkRequestWithView {
            // The user id is userGuid from the caller, not mUserHelper, so the caller decides
            // which user the record belongs to.
            val result = RetrofitUtil.apiService.floatingBook(
                userGuid,
                caseGuid,
                driftLogId,
                bookName,
                author,
                isbn,
                price,
                press,
                preTime,
                intro,
                typeId,
                img,
                banCode
            )
            // Same code gate, and every response is published.
            if (result.code !in 204..206) {
                checkData(result, true, false, false)
            }
            mTerminalOpenBeforeResult.value = result
        }
    }

    /**
     * 漂流(拎包)
     */
    fun floatingBookByBag(
        userGuid: String,
        caseGuid: String,
        driftLogId: String,
        bookName: String,
        author: String,
        isbn: String,
        price: String,
        press: String,
        preTime: String,
        intro: String,
        typeId: String,
        img: String,
        banCode: String
    ) {
        netWorkRequestWithView {
            // Sends the same thirteen values as floatingBook, but only checkData's Boolean reaches
            // smallBagResult.
            smallBagResult.value = checkData(
                RetrofitUtil.apiService.floatingBookByBag(
                    userGuid,
                    caseGuid,
                    driftLogId,
                    bookName,
                    author,
                    isbn,
                    price,
                    press,
                    preTime,
                    intro,
                    typeId,
                    img,
                    banCode
                )
            )
        }
    }

    /**
     * 直接开格子
     * @param cabCode 终端机id
     * @param chest 阶
     * @param lock  锁
     * @param case_num_guid 格子id
     */
    fun userDirectOpen(cabCode: String, chest: String, lock: String, case_num_guid: String) {
        // Silent request with its response ignored, so no LiveData field reports the outcome. The
        // user id is read from mUserHelper, while the terminal, chest, lock and box ids come from
        // the caller.
        netWorkRequestSilent {
            RetrofitUtil.apiService.userDirectOpen(mUserHelper.getUserId(), cabCode, chest, lock, case_num_guid)
        }
    }

}
