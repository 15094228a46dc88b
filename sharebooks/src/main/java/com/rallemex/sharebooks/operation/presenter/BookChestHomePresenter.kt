/*
 * Presenter for the bookcase home screen that combines HTTP requests on CommonModel with door-lock
 * commands from the util.websocket classes. Case status, server IP, paid-but-not-taken records,
 * the JWT token and tourist-handbook commands each go through initObservable with a
 * ProgressSubscriber and forward their bean to BookChestHomeActivityView. openLoak and
 * checkChastData pick SendOpenDoorOrderV2 or SendOpenDoorOrder by Constant.NEWWEBSOCKET, and both
 * report an OpenDoorListener to mView.openLock. The presenter keeps no state of its own between
 * calls.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.BookCaseTypeBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.JWTBean
import com.rallemex.sharebooks.bean.PayNotTakeBean
import com.rallemex.sharebooks.bean.ServerIpBean
import com.rallemex.sharebooks.bean.TouristHandbookBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface.BookChestHomeActivityView
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriberOpenLock
import com.rallemex.sharebooks.http.subscribers.RxSchedulers
import com.rallemex.sharebooks.util.websocket.OpenDoorListener
import com.rallemex.sharebooks.util.websocket.SendOpenDoorOrder
import com.rallemex.sharebooks.util.websocket.SendOpenDoorOrderV2

import javax.inject.Inject

/**
 * 书柜首页
 */
class BookChestHomePresenter @Inject constructor(c: CommonModel, l: BookChestHomeActivityView) : BasePresenter<CommonModel, BookChestHomeActivityView>(c, l) {
    /**
     * 获取书柜状态
     */
    fun getBookCaseType(userId: String, caseGuid: String, token: String) {
        // The token argument is forwarded to the model unchanged; this presenter neither reads nor
        // stores it.
        initObservable(mModel!!.getBookCaseType(userId, caseGuid, token), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<BookCaseTypeBean>(mView, 0) {
            override fun success(t: BookCaseTypeBean) {
                mView.getBookCaseType(t)
            }
        }))
    }

    fun getServerIp(screenVersion: String) {
        initObservable(mModel!!.getServerIp(screenVersion), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<ServerIpBean>(mView, 0) {
            override fun success(t: ServerIpBean) {
                mView.getServerIp(t)
            }
        }))
    }

    fun getPayNotTake(mUserId: String, index: Int, caseGuid: String) {
        // index is not sent to the model; it is only handed back to the view's getPayNotTake with
        // the result, so the view gets the same index it asked with.
        initObservable(mModel!!.getPayNotTake(mUserId, caseGuid), ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<PayNotTakeBean>(mView, 1) {
            override fun success(t: PayNotTakeBean) {
                mView.getPayNotTake(t, index)
            }
        }))
    }

    fun getJWTToken(id: String) {
        initObservable(mModel!!.getJWTToken(id), ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<JWTBean>(mView, 0) {
            override fun success(t: JWTBean) {
                mView.getJWTToken(t)
            }
        }))
    }

    /**
     * 获取电子游客手册命令
     */
    fun getTouristHandbookCommand(caseGuid: String, userId: String) {
        initObservable(mModel!!.getTouristHandbookCommand(caseGuid, userId), ProgressSubscriber(mContext, true, object : EmptyHttpOnNextListener<TouristHandbookBean>(mView, 1) {
            override fun success(t: TouristHandbookBean) {
                mView.getTouristHandbookCommand(t)
            }
        }))
    }

    /**
     * 解锁
     */
    fun openLoak(cab_code: String, chest: String, lock: String, doorId: String) {
        // Constant.NEWWEBSOCKET is read on every call, so a change at run time switches the next
        // unlock between the V2 sender, which also receives doorId, and the older sender.
        if (Constant.NEWWEBSOCKET) {
            // Unlike the other methods, this subscribes directly instead of using initObservable:
            // it applies RxSchedulers.switchThread() itself and uses ProgressSubscriberOpenLock
            // rather than ProgressSubscriber.
            SendOpenDoorOrderV2.openLoak(cab_code, chest, lock, doorId).compose(RxSchedulers.switchThread()).subscribe(ProgressSubscriberOpenLock(mContext, object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                override fun success(t: OpenDoorListener) {
                    mView.openLock(t)
                }
            }))
        } else {
            // The older sender takes only cab_code, chest and lock, so doorId is dropped on this
            // path.
            SendOpenDoorOrder.openLoak(cab_code, chest, lock).compose(RxSchedulers.switchThread()).subscribe(ProgressSubscriberOpenLock(mContext, object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                override fun success(t: OpenDoorListener) {
                    mView.openLock(t)
                }
            }))
        }
    }

    /**
     * 保存取书记录
     */
    fun saveGetRecord(caseGuid: String, caseNumGuid: String, userId: String) {
        initObservable(mModel!!.saveGetRecord(caseGuid, caseNumGuid, userId), ProgressSubscriber(mContext, "连接中", object : EmptyHttpOnNextListener<CommonData>(mView, 1) {

            override fun success(t: CommonData) {

            }

        }))
    }

    /**
     * 获取锁控板版本，锁的数量
     */
    fun checkChastData(cab_code: String, chest: String, lock: String) {
        // This checks the same flag as openLoak, but these observables go through initObservable
        // with a ProgressSubscriber, and the result still arrives at mView.openLock just like an
        // unlock.
        if (Constant.NEWWEBSOCKET) {
            initObservable(SendOpenDoorOrderV2.checkChastData(cab_code, chest, lock), ProgressSubscriber(mContext, "连接中", object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                override fun success(t: OpenDoorListener) {
                    mView.openLock(t)
                }
            }))
        } else {
            initObservable(SendOpenDoorOrder.checkChastData(cab_code, chest, lock), ProgressSubscriber(mContext, "连接中", object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                override fun success(t: OpenDoorListener) {
                    mView.openLock(t)
                }
            }))
        }
    }
}
