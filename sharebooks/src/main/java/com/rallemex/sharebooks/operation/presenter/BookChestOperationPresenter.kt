/*
 * Drives the book-chest borrowing screen. Each method gets an observable from CommonModel or from
 * one of the open-door senders and attaches a progress-showing subscriber to it. On success, that
 * subscriber passes the parsed bean to the matching BookChestOperationFragmentView method. Lock
 * checks and door opening go through SendOpenDoorOrderV2 or SendOpenDoorOrder, chosen by
 * Constant.NEWWEBSOCKET, and both report back through mView.openLock. The only state is testInt,
 * which ascertainData uses to count automatic resubmissions after failures.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.BookChestListBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LockInfoBean
import com.rallemex.sharebooks.bean.SpendIntegralBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriberOpenLock
import com.rallemex.sharebooks.http.subscribers.RxSchedulers
import com.rallemex.sharebooks.util.websocket.OpenDoorListener
import com.rallemex.sharebooks.util.websocket.SendOpenDoorOrder
import com.rallemex.sharebooks.util.websocket.SendOpenDoorOrderV2

import javax.inject.Inject

/**
 * mModel, mView and mContext, used throughout, are inherited rather than declared here;
 * BasePresenter receives the injected CommonModel and view through this constructor.
 */
class BookChestOperationPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.BookChestOperationFragmentView) : BasePresenter<CommonModel, CommonViewInterface.BookChestOperationFragmentView>(c, l) {

    //用户代开接口
    fun userDirectOpen(mUserId: String, cab_code: String, chest: String, lock: String, case_num_guid: String) {
        // The reply to this direct-open request never reaches the view: success and onError both
        // have empty bodies, so nothing in this presenter acts on the result or on a failure.
        initObservable(
                mModel.userDirectOpen(mUserId, cab_code, chest, lock, case_num_guid),
                ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                    override fun onError(e: Throwable) {
                    }

                    override fun success(t: CommonData) {
                    }
                }))
    }

    //书仓借阅列表
    fun getBookListByType(useId: String, case_guid: String, use_type_state: String, node: String, page: String, limit: Int, content: String) {
        // The result goes to mView.getBookListByType; the model call also receives a trailing
        // argument fixed at 0 here, which callers of this method cannot change.
        initObservable(
                mModel.getBookListByType(useId, case_guid, use_type_state, node, page, limit, content,0),
                ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<BookChestListBean>(mView, 0) {
                    override fun success(t: BookChestListBean) {
                        mView.getBookListByType(t)
                    }
                }))
    }

    //书仓应用积分抵借阅费接口
    fun spendIntegral(type: Int, userGuid: String, case_guid: String) {
        // Unlike userDirectOpen and getBookListByType, this uses the ProgressSubscriber
        // constructor without the extra false argument, as do the borrow methods below.
        initObservable(
                mModel.spendIntegral(type, userGuid, case_guid),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<SpendIntegralBean>(mView, 1) {
                    override fun success(t: SpendIntegralBean) {
                        mView.spendIntegral(t)
                    }
                }))
    }

    //- 绑定用户锁柜直借（多本 of 是借阅）
    fun conBorrowSatchel(bookGuid: String, userId: String, redeem_code: String) {
        initObservable(
                mModel.conBorrowSatchel(bookGuid, userId, redeem_code),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                    override fun success(t: CommonData) {
                        mView.conBorrowSatchel(t)
                    }
                }))
    }

    //- 绑定用户锁柜直借（一本 of 是借阅）
    fun conBorrow(case_num_guid: String, userId: String, redeem_code: String) {
        // The single-book path reports a LockInfoBean, while conBorrowSatchel above reports only a
        // CommonData.
        initObservable(
                mModel.conBorrow(case_num_guid, userId, redeem_code),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LockInfoBean>(mView, 1) {
                    override fun success(t: LockInfoBean) {
                        mView.conBorrow(t)
                    }
                }))
    }

    //- 绑定用户锁柜直借（一本 of 是借阅）
    fun conBorrowByborrow(case_num_guid: String, userId: String, redeem_code: String) {
        // Same shape as conBorrow, but it calls the model's conBorrowByborrow and reports to
        // mView.conBorrowByborrow.
        initObservable(
                mModel.conBorrowByborrow(case_num_guid, userId, redeem_code),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LockInfoBean>(mView, 1) {
                    override fun success(t: LockInfoBean) {
                        mView.conBorrowByborrow(t)
                    }
                }))
    }

    fun checkChastData(cab_code: String, chest: String, lock: String) {
        // Constant.NEWWEBSOCKET picks the sender, and both branches build identical subscribers
        // that route to mView.openLock, so the view cannot tell which path ran.
        if (Constant.NEWWEBSOCKET) {
            initObservable(
                    SendOpenDoorOrderV2.checkChastData(cab_code, chest, lock),
                    ProgressSubscriber(mContext, "连接中", object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                        override fun success(t: OpenDoorListener) {
                            mView.openLock(t)
                        }
                    }))
        } else {
            initObservable(
                    SendOpenDoorOrder.checkChastData(cab_code, chest, lock),
                    ProgressSubscriber(mContext, "连接中", object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                        override fun success(t: OpenDoorListener) {
                            mView.openLock(t)
                        }
                    }))
        }
    }

    /**
     * Unlike the other methods, this subscribes directly instead of going through initObservable,
     * so it applies RxSchedulers.switchThread() itself and uses ProgressSubscriberOpenLock.
     */
    fun openLoak(cab_code: String, chest: String, lock: String, doorId: String) {
        if (Constant.NEWWEBSOCKET) {
            SendOpenDoorOrderV2.openLoak(cab_code, chest, lock, doorId)
                    .compose(RxSchedulers.switchThread())
                    .subscribe(ProgressSubscriberOpenLock(mContext, object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                        override fun success(t: OpenDoorListener) {
                            mView.openLock(t)
                        }
                    }))
        } else {
            // The older sender takes no door id, so doorId is dropped on this path.
            SendOpenDoorOrder.openLoak(cab_code, chest, lock)
                    .compose(RxSchedulers.switchThread())
                    .subscribe(ProgressSubscriberOpenLock(mContext, object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                        override fun success(t: OpenDoorListener) {
                            mView.openLock(t)
                        }
                    }))
        }
    }

    /**
     * Retry counter for ascertainData. It is reset on success and once the retries run out, so
     * each confirmation gets its own three retries.
     */
    var testInt = 0
    /**
     * Posts the confirmation for a chest; on failure the listener calls this method again with the
     * same arguments, building a fresh subscriber each time.
     */
    fun ascertainData(cab_code: String, board_id: String, case_num: String, userType: String, userId: String, caseGuid: String, because: String, yes: String) {
        val progressSubscriber = ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                testInt = 0
                // The view is told only when yes equals Constant.YES; for any other value, a
                // successful reply just resets the counter.
                if (yes == Constant.YES)
                    mView.ascertainData(t)
            }

            // 失败后重新提交，累计最多重试三次
            override fun onError(e: Throwable) {
                // Trace from testInt 0: failures one to three raise it to 1, 2 and 3, and each
                // resubmits; the fourth failure makes it 4, which fails the check and resets it,
                // so at most four requests go out.
                testInt++
                if (testInt <= 3)
                    ascertainData(cab_code, board_id, case_num, userType, userId, caseGuid, because, yes)
                else
                    testInt = 0
            }
        })

        initObservable(mModel.ascertainData(cab_code, board_id, case_num, userType, userId, caseGuid, because, yes), progressSubscriber)
    }

    fun colseSuccess(case_num_guid: String) {

        // The close result is not forwarded anywhere; the success body is empty.
        initObservable(mModel.colseSuccess(case_num_guid), ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
            }
        }))
    }

    /**
     * lib_id may be null and is handed to the model unchanged; the reply goes to mView.checkPwd.
     */
    fun checkPwd(userId: String, lib_id: String?) {
        initObservable(
                mModel.checkPwd(userId, lib_id),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                    override fun success(t: CommonData) {
                        mView.checkPwd(t)
                    }
                }))
    }

//    直接选书漂流借阅(集购模式 or 一键借阅模式)
    fun conBorrowSatchelByDrift(case_num_guid: String, userId: String) {
        // The drift form of conBorrowSatchel, reporting a CommonData reply without a redeem code.
        initObservable(
                mModel.conBorrowSatchelByDrift(case_num_guid, userId),
                ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                    override fun success(t: CommonData) {
                        mView.conBorrowSatchelByDrift(t)
                    }
                }))
    }

    //    直接选书漂流借阅(集购模式 or 一键借阅模式)
    fun conBorrowByDrift(case_num_guid: String, userId: String) {
        // The drift form of conBorrow, reporting a LockInfoBean to mView.conBorrowByDrift.
        initObservable(mModel.conBorrowByDrift(case_num_guid, userId), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LockInfoBean>(mView, 1) {
            override fun success(t: LockInfoBean) {
                mView.conBorrowByDrift(t)
            }
        }))
    }

}
