/*
 * ViewModel for a scanned terminal book's details screen. Each public method runs one API call
 * through the base class's request helpers, either with a visible loading state or silently, and
 * then pushes the response or its content into a LiveData field that the page observes.
 * conBorrowByborrow, takeBook and conBorrowByDrift all write the same mTerminalOpenBeforeResult,
 * so an observer sees only the most recent of these calls. The open-door interface is satisfied by
 * two overridden LiveData fields and two dialog hooks that toggle the shared loading-dialog
 * LiveData.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.TerminalBookDetailsContent
import com.rallemex.usharegobook.domain.SpendIntegralContent
import com.rallemex.usharegobook.domain.TerminalOpenBeforeBean
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.socket.OpenDoorListener
import com.rallemex.usharegobook.socket.SendOpenDoorOrderViewModel

class TerminalBookScanDetailsViewModel(application: Application) : NetWorkViewModel(application), SendOpenDoorOrderViewModel {

    val detailsResult = MutableLiveData<TerminalBookDetailsContent?>()
    // 开门前调用接口返回结果
    val mTerminalOpenBeforeResult: MutableLiveData<TerminalOpenBeforeBean> = MutableLiveData()
    /**
     * Receives the raw response code from ascertainData. It is set on every response, because that
     * method never calls checkData.
     */
    val ascertainDataResult = MutableLiveData<Int>()
    val integralResult = MutableLiveData<SpendIntegralContent>()
    override val openDoorResult = MutableLiveData<OpenDoorListener>()
    override val timeOverResult = MutableLiveData<Boolean>()

    /**
     * 获取图书详情页
     */
    fun getDetails(id: String) {
        netWorkRequestWithView(true) {
            RetrofitUtil.apiService.getTerminalBookDetails(id, mUserHelper.userId, "scan").apply {
                // detailsResult changes only when checkData returns true. Otherwise it keeps
                // whatever value it held before.
                if (checkData(this, true, true, false)) {
                    detailsResult.value = content
                }
            }
        }
    }

    fun conBorrowByborrow(caseNumGuid: String, userId: String, redeemCode:String) {
        netWorkRequestWithView {
            RetrofitUtil.apiService.conBorrowByborrow(caseNumGuid, userId, redeemCode).apply {
                //204~206 不做通用校验，交给页面处理
                if(code !in 204..206){
                    checkData(this, true,false, false)
                }
                mTerminalOpenBeforeResult.value = this
            }
        }
    }

    fun takeBook(guid: String, redeemCode: String) {
        netWorkRequestWithView {
            RetrofitUtil.apiService.takeBook( guid, mUserHelper.userId, redeemCode).apply {
                //204~206 不做通用校验，交给页面处理
                if(code !in 204..206){
                    checkData(this, true,false, false)
                }
                mTerminalOpenBeforeResult.value = this
            }
        }

    }

    fun colseSuccess(guid: String) {
        netWorkRequestSilent {
            // The response is not read, and no LiveData reports the outcome.
            RetrofitUtil.apiService.colseSuccess(guid)
        }
    }

    fun ascertainData(cab_code: String, board_id: String, case_num: String, userType: String, userId: String,
                      caseGuid: String, because: String, yes: String) {
        netWorkRequestSilent {
            RetrofitUtil.apiService.ascertainData(cab_code, board_id, case_num, userType, userId,
                    caseGuid, because, yes).apply {
                        // The code is stored whether the call succeeded or not, so the observer
                        // must interpret it.
                        ascertainDataResult.value = code
                    }
        }
    }

    /**
     * 校验读者卡
     */
    fun checkReaderCard(libId: String, userId: String) {
        netWorkRequestWithView {
            RetrofitUtil.apiService.checkReaderCard(libId, userId).apply {
                // The Boolean returned by checkData is ignored, and this method updates no
                // LiveData of its own.
                checkData(this, true)
            }
        }
    }

    /**
     * 图书借出扣除积分
     */
    fun spendIntegral(type: Int, userId: String, caseGuid: String) {
        netWorkRequestWithView {
            RetrofitUtil.apiService.spendIntegral(type, userId, caseGuid).apply {
                if(checkData(this, true,false, false)) {
                    integralResult.value = content
                }
            }
        }
    }

    override fun showDialog() {
        // postValue allows these hooks to be called from any thread. The change reaches observers
        // later, on the main thread.
        commonLoadDialogLiveData.postValue(true)
    }

    override fun dismissDialog() {
        commonLoadDialogLiveData.postValue(false)
    }

    fun conBorrowByDrift(guid:String) {
        netWorkRequestWithView {
            RetrofitUtil.apiService.conBorrowByDrift(guid, mUserHelper.userId).apply {
                //204~206 不做通用校验，交给页面处理
                if(code !in 204..206){
                    checkData(this, true,false, false)
                }
                mTerminalOpenBeforeResult.value = this
            }
        }
    }

    fun userDirectOpen(cabCode: String, chest: String, lock: String, case_num_guid: String) {
        netWorkRequestSilent {
            // The response is ignored, so the caller gets no result from this request.
            RetrofitUtil.apiService.userDirectOpen(mUserHelper.userId, cabCode, chest, lock, case_num_guid)
        }
    }
}
