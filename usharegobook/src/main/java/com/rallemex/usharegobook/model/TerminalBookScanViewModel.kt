/*
 * Runs the terminal and borrowing requests for the scan screen and publishes each outcome to its
 * own MutableLiveData for the UI to observe. Every request runs inside netWorkRequestWithView or
 * netWorkRequestSilent from NetWorkViewModel, and checkData decides whether a result is published.
 * saveGetRecord is the exception: it publishes the check's Boolean itself. As a
 * SendOpenDoorOrderViewModel it supplies the open-door LiveData and the dialog hooks, which toggle
 * the shared commonLoadDialogLiveData.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.HealthCodeInfo
import com.rallemex.usharegobook.domain.PayNotTakeBean
import com.rallemex.usharegobook.domain.ServerIpContent
import com.rallemex.usharegobook.domain.TerminalBookDetailsContent
import com.rallemex.usharegobook.domain.TerminalTypeContent
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.socket.OpenDoorListener
import com.rallemex.usharegobook.socket.SendOpenDoorOrderViewModel

class TerminalBookScanViewModel(application: Application) :
    NetWorkViewModel(application), SendOpenDoorOrderViewModel {

    // 终端类型的返回结果
    val terminalTypeResult = MutableLiveData<TerminalTypeContent>()
    // 获取Jwt令牌的返回结果
    val jwtTokenResult = MutableLiveData<String>()
    // 获取服务器Ip的返回结果
    val serverIpResult = MutableLiveData<ServerIpContent>()
    // 客户暂未取走费用实体
    val payNotTakeResult = MutableLiveData<PayNotTakeBean>()
    // 是否需要展示健康码
    val isShowHealthCodeResult = MutableLiveData<HealthCodeInfo>()
    // 根据终端ID，APP此账号终端借阅信息结果
    val travelOpenInfoResult = MutableLiveData<TerminalBookDetailsContent>()
    // 保存取还记录是否成功
    val saveGetRecordResult = MutableLiveData<Boolean>()

    /**
     * Required by SendOpenDoorOrderViewModel; this class creates these holders but never sets a
     * value on them.
     */
    override val openDoorResult = MutableLiveData<OpenDoorListener>()
    override val timeOverResult = MutableLiveData<Boolean>()

    /**
     * 获取终端类型
     * @param token 终端标识
     */
    fun getType(token: String) {
        // The true flag is passed only here; getTouristHandbookCommand uses the view variant with
        // its default.
        netWorkRequestWithView(true) {
            val terminalTypeBean =
                RetrofitUtil.apiService.getTerminalType("", token, mUserHelper.userId, mUserHelper.longitude,
                mUserHelper.latitude)
            //当返回Code为220时，需要展示健康码
            if (terminalTypeBean.code == 220) {
                isShowHealthCodeResult.value = terminalTypeBean.content
                return@netWorkRequestWithView
            }
            if (checkData(terminalTypeBean, true, true, false)) {
                terminalTypeResult.value = terminalTypeBean.content
            }
        }
    }

    fun getJWTToken(id: String) {
        netWorkRequestSilent {
            val jwtTokenBean = RetrofitUtil.apiService.getJWTToken(id)
            if (checkData(jwtTokenBean, true, true, false)) {
                // The safe call means a passing response with null content publishes null rather
                // than skipping the update.
                jwtTokenResult.value = jwtTokenBean.content?.token
            }
        }
    }

    fun getServerIp(screenVersion: String) {
        netWorkRequestSilent {
            val serverIpBean = RetrofitUtil.apiService.getServerIp(screenVersion)
            if (checkData(serverIpBean, true, true, false)) {
                serverIpResult.value = serverIpBean.content
            }
        }
    }

    /**
     * 检查是否暂未取走费用
     */
    fun getPayNotTake(caseGuid: String) {
        netWorkRequestSilent {
            val payNotTakeBean = RetrofitUtil.apiService.getPayNotTake(mUserHelper.userId, caseGuid)
            // Publishes the whole response bean rather than its content, unlike the other
            // requests.
            if (checkData(payNotTakeBean)) {
                payNotTakeResult.value = payNotTakeBean
            }
        }
    }

    /**
     * 获取借阅信息，用于开门
     * @param guid 终端GUID
     * @param userId 操作者
     * @param caseNumGuid 间位GUID
     */
    fun getTouristHandbookCommand(guid: String, userId: String, caseNumGuid: String) {
        netWorkRequestWithView {
            val travelOpenInfoBean = RetrofitUtil.apiService
                .getTouristHandbookCommand(guid, userId, caseNumGuid)
            // The flag pattern (true, false, false) differs from the (true, true, false) used by
            // getType, getJWTToken and getServerIp.
            if (checkData(travelOpenInfoBean, true, false, false)) {
                travelOpenInfoResult.value = travelOpenInfoBean.content
            }
        }
    }

    override fun showDialog() {
        // postValue lets the open-door flow call this from any thread; the change reaches
        // observers on the main thread.
        commonLoadDialogLiveData.postValue(true)
    }

    override fun dismissDialog() {
        commonLoadDialogLiveData.postValue(false)
    }

    /**
     * 保存取还记录
     */
    fun saveGetRecord(caseGuid: String, caseNumGuid: String, userId: String) {
        netWorkRequestSilent {
            val saveGetRecordBean = RetrofitUtil.apiService.saveGetRecord(caseGuid, caseNumGuid, userId)
            // Observers get false when checkData rejects the response, not silence, so they can
            // tell a failed save from a pending one.
            saveGetRecordResult.value = checkData(saveGetRecordBean)
        }
    }
}
