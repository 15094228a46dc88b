/*
 * Presenter for the book chest operation details screen. It turns each user action into one
 * backend or door-lock request and passes successful results to the matching view callback. Most
 * methods hand a model call and a progress subscriber to initObservable. The two door commands
 * pick the websocket sender with Constant.NEWWEBSOCKET, and openLoak subscribes itself rather than
 * going through initObservable. The only state the presenter keeps is testInt, the retry counter
 * that ascertainData updates on each success or failure.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.BookLockInfoBean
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

class BookChestOperationDetailsPresenter @Inject constructor(c: CommonModel, l: CommonViewInterface.BookChestOperationDetailsActivityView) : BasePresenter<CommonModel, CommonViewInterface.BookChestOperationDetailsActivityView>(c, l) {
    fun userDirectOpen(mUserId: String, cab_code: String, chest: String, lock: String, case_num_guid: String) {
        // Sends the direct-open request. Both overrides have empty bodies, so nothing reaches the
        // view from this call.
        initObservable(mModel!!.userDirectOpen(mUserId, cab_code, chest, lock, case_num_guid), ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
            }

            // Overriding onError without calling super means the base listener's error handling
            // does not run for this request.
            override fun onError(e: Throwable) {
            }
        }))
    }

    /**
     * 获取预约书籍详情
     */
    fun getData(bookGuid: String, useId: String, node: String) {
        // The BookLockInfoBean is handed unchanged to the view's getData.
        initObservable(mModel!!.getLockBookDetail(bookGuid, useId, node), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<BookLockInfoBean>(mView, 0) {
            override fun success(t: BookLockInfoBean) {
                mView!!.getData(t)
            }
        }))
    }

    /**
     * 判断书箱是否存在数据
     */
    fun checkChastData(cab_code: String, chest: String, lock: String) {
        // Both branches take the same arguments and end in the view's openLock, so the view gets
        // the same callback whichever websocket sender is chosen.
        if (Constant.NEWWEBSOCKET) {//判断是否走新版websocket
            // The progress subscriber gets the text "连接中" to show while the chest check is
            // pending.
            initObservable(SendOpenDoorOrderV2.checkChastData(cab_code, chest, lock),
                    ProgressSubscriber(mContext, "连接中", object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                        override fun success(t: OpenDoorListener) {
                            mView!!.openLock(t)
                        }
                    }))
        } else {
            initObservable(SendOpenDoorOrder.checkChastData(cab_code, chest, lock),
                    ProgressSubscriber(mContext, "连接中", object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                        override fun success(t: OpenDoorListener) {
                            mView!!.openLock(t)
                        }
                    }))
        }

    }

    /**
     * 确认出借失败后的重试次数
     */
    var testInt = 0

    /**
     * 确认出借，失败时最多重试三次
     */
    fun ascertainData(cab_code: String, board_id: String, case_num: String, userType: String, userId: String, caseGuid: String, because: String, yes: String) {
        // A new subscriber and listener are built on every attempt, and each retry re-enters this
        // method. They share only the presenter-level testInt.
        var s = ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                testInt = 0
                mView!!.ascertainData(t)
            }

            override fun onError(e: Throwable) {
                // The counter goes up before the check, so failures one to three each trigger a
                // retry and the fourth failure stops. It belongs to the presenter and is reset on
                // success or when the retries run out, so each confirmation gets its own three
                // retries.
                testInt++
                if (testInt <= 3) {
                    // Each retry resends exactly the same arguments. The next attempt's outcome
                    // changes testInt again through these same callbacks.
                    ascertainData(cab_code, board_id, case_num, userType, userId, caseGuid, because, yes)
                } else {
                    testInt = 0
                }
            }
        })
        // The request starts only once the subscriber, with its retry logic, is fully built.
        initObservable(mModel!!.ascertainData(cab_code, board_id, case_num, userType, userId, caseGuid, because, yes), s)
    }

    /**
     * 通知后台关门成功
     */
    fun colseSuccess(case_num_guid: String) {
        // The success result is ignored. onError is not overridden here, so failures go to the
        // base listener.
        initObservable(mModel!!.colseSuccess(case_num_guid), ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
            }
        }))
    }

    /**
     * 判断是否需要支付积分
     */
    fun spendIntegral(type: Int, userGuid: String, case_guid: String) {
        // The SpendIntegralBean is passed straight to the view, and the view decides what happens
        // next.
        initObservable(mModel!!.spendIntegral(type, userGuid, case_guid), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<SpendIntegralBean>(mView, 1) {
            override fun success(t: SpendIntegralBean) {
                mView!!.spendIntegral(t)
            }
        }))
    }

    /**
     * 开门接口
     */
    fun openLoak(cab_code: String, chest: String, lock: String, doorId: String) {
        // The door-open stream is not passed to initObservable. It gets its thread switching from
        // RxSchedulers.switchThread and its subscriber from ProgressSubscriberOpenLock instead of
        // ProgressSubscriber.
        if (Constant.NEWWEBSOCKET) {//判断是否走新版websocket
            SendOpenDoorOrderV2.openLoak(cab_code, chest, lock, doorId).compose(RxSchedulers.switchThread()).subscribe(ProgressSubscriberOpenLock(mContext, object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                override fun success(t: OpenDoorListener) {
                    mView!!.openLock(t)
                }
            }))
        } else {
            // The older sender takes no doorId, so that argument is used only in the NEWWEBSOCKET
            // branch.
            SendOpenDoorOrder.openLoak(cab_code, chest, lock).compose(RxSchedulers.switchThread()).subscribe(ProgressSubscriberOpenLock(mContext, object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                override fun success(t: OpenDoorListener) {
                    mView!!.openLock(t)
                }
            }))
        }
    }

    /**
     * Requests the borrow confirmation for a case with the user's id and redeem code, and passes
     * the resulting LockInfoBean to the view's conBorrow.
     */
    fun conBorrow(case_num_guid: String, userId: String, redeem_code: String) {
        initObservable(mModel!!.conBorrow(case_num_guid, userId, redeem_code), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LockInfoBean>(mView, 1) {
            override fun success(t: LockInfoBean) {
                mView!!.conBorrow(t)
            }
        }))
    }

    /**
     * 预约出借通知后台出借成功
     */
    fun conBorrowSatchel(bookGuid: String, userId: String, redeem_code: String) {
        // Keyed by the book guid rather than a case guid. The CommonData result goes to the view's
        // conBorrowSatchel.
        initObservable(mModel!!.conBorrowSatchel(bookGuid, userId, redeem_code), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView!!.conBorrowSatchel(t)
            }
        }))
    }

    /**
     * 出借预约之后调一次扫码接口
     */
    fun conBorrowByborrow(case_num_guid: String, userId: String, redeem_code: String) {
        // Takes the same three arguments as conBorrow but calls a separate model method. The
        // LockInfoBean goes to its own view callback, conBorrowByborrow.
        initObservable(mModel!!.conBorrowByborrow(case_num_guid, userId, redeem_code), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LockInfoBean>(mView, 1) {
            override fun success(t: LockInfoBean) {
                mView!!.conBorrowByborrow(t)
            }
        }))
    }

    /**
     * 判断是否需要密码
     */
    fun checkPwd(userId: String, lib_id: String?) {
        // lib_id may be null and is passed through to the model unchecked. The CommonData answer
        // goes to the view's checkPwd.
        initObservable(mModel!!.checkPwd(userId, lib_id), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView!!.checkPwd(t)
            }
        }))
    }

    /**
     * 漂流出借预约之后调一次扫码接口
     */
    fun conBorrowSatchelByDrift(case_num_guid: String, userId: String) {
        // Takes only the case guid and user id, with no redeem code. The result arrives as
        // CommonData at the view's conBorrowSatchelByDrift.
        initObservable(mModel!!.conBorrowSatchelByDrift(case_num_guid, userId), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                mView!!.conBorrowSatchelByDrift(t)
            }
        }))
    }

    /**
     * 漂流预约出借通知后台出借成功
     */
    fun conBorrowByDrift(case_num_guid: String, userId: String) {
        // Same inputs as conBorrowSatchelByDrift, but the result is a LockInfoBean, delivered to
        // the view's conBorrowByDrift.
        initObservable(mModel!!.conBorrowByDrift(case_num_guid, userId), ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LockInfoBean>(mView, 1) {
            override fun success(t: LockInfoBean) {
                mView!!.conBorrowByDrift(t)
            }
        }))
    }


}
