/*
 * Presenter for the add-book screen that turns view requests into server calls through CommonModel
 * and into cabinet door commands through SendOpenDoorOrder or SendOpenDoorOrderV2. Most methods
 * build an observable, wrap an EmptyHttpOnNextListener in a ProgressSubscriber and pass both to
 * initObservable from BasePresenter; a success callback then forwards the parsed bean to the view
 * method of the same name. The exceptions are colseSuccess and userDirectOpen, which never notify
 * the view, and openLoak, which subscribes on its own. Shared state is mModel, mView and mContext
 * from the base class, plus the testInt counter that only ascertainData uses.
 * Constant.NEWWEBSOCKET picks which door sender is used.
 */
package com.rallemex.sharebooks.operation.presenter

import com.rallemex.sharebooks.base.BasePresenter
import com.rallemex.sharebooks.bean.BookTypeBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.ImgSendBean
import com.rallemex.sharebooks.bean.LockCaseNumGuiBean
import com.rallemex.sharebooks.bean.LockInfoBean
import com.rallemex.sharebooks.bean.SpendIntegralBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.empty.EmptyHttpOnNextListener
import com.rallemex.sharebooks.dagger.CommonModel
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.http.subscribers.ProgressSubscriberOpenLock
import com.rallemex.sharebooks.http.subscribers.RxSchedulers
import com.rallemex.sharebooks.util.FileToPart
import com.rallemex.sharebooks.util.websocket.OpenDoorListener
import com.rallemex.sharebooks.util.websocket.SendOpenDoorOrder
import com.rallemex.sharebooks.util.websocket.SendOpenDoorOrderV2

import java.io.File

import javax.inject.Inject

import okhttp3.MultipartBody

class AddBookPresenter @Inject
constructor(c: CommonModel, l: CommonViewInterface.AddBookActivityView) :
    BasePresenter<CommonModel, CommonViewInterface.AddBookActivityView>(c, l) {


    // Counts failed ascertainData calls. It is reset on success and once the retry budget is spent.
    var testInt = 0


    /**
     * #####################获取最新书籍类型信息
     */
    fun getType() {
        val observable = mModel!!.bookType

        // The second argument is 1 for the server calls here and 2 for the door commands in
        // checkChastData and openLoak.
        val subscriber = object : EmptyHttpOnNextListener<BookTypeBean>(mView, 1) {
            override fun success(t: BookTypeBean) {
                mView!!.getType(t)
            }
        }

        // The two-argument ProgressSubscriber is the default form; other methods pass false to
        // suppress the dialog or pass a message string.
        initObservable(observable, ProgressSubscriber(mContext, subscriber))
    }


    /**
     * ########################可取书
     */
    fun ascertainData(cab_code: String, board_id: String, case_num: String, userType: String, userId: String, caseGuid: String, because: String, yes: String) {


        // Each retry calls this method again with the same arguments, so it builds a fresh
        // observable and subscriber every time.
        val observable = mModel!!.ascertainData(cab_code, board_id, case_num,
            userType, userId, caseGuid, because, yes)


        val subscriber = object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
            override fun success(t: CommonData) {
                testInt = 0
                mView!!.ascertainData(t)
            }

            // Overriding onError sends failures to this retry instead of the base listener's
            // handling. After the budget is spent, the error goes to the base listener.
            override fun onError(e: Throwable) {
                // Trace from testInt = 0: failures one to three raise it to 1, 2 and 3, and each
                // starts another attempt; the fourth failure makes it 4, which fails the check, so
                // it resets to 0 and reports the error. That is four attempts at most, with no
                // delay between them. The counter is a field, so overlapping ascertainData calls
                // share one budget.
                testInt++
                if (testInt <= 3) {
                    // The retry is started from inside the error callback rather than by a loop,
                    // and each retry adds a new subscription through initObservable.
                    ascertainData(cab_code, board_id, case_num, userType, userId, caseGuid, because, yes)
                } else {
                    testInt = 0
                    super.onError(e)
                }
            }
        }
        //没有提示框
        initObservable(observable, ProgressSubscriber(mContext, false, subscriber))
    }


    /**
     * 上传头像
     */
    fun perHeadImg(file: File, name: String) {
        val body: MultipartBody.Part

        // The multipart part is built from name and file in that order and is the only body that
        // sendPic receives.
        body = FileToPart.getBodyByFile(name, file)


        val observable = mModel!!.sendPic(body)

        initObservable(observable, ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<ImgSendBean>(mView, 1) {
            override fun success(t: ImgSendBean) {
                mView!!.perHeadImg(t)
            }

        }))

    }


    /**
     * ##################学习园中分享的书籍信息，分享个人的头像，昵称
     */
    fun studyInBookInfo(userId: String, bookName: String, author: String, ISBN: String, price: String, press: String,
                        pre_time: String, intro: String, type_id: String, img: String) {
        // All ten arguments go to the model unchanged and in the same order; the CommonData result
        // goes to the view.
        initObservable(mModel!!.studyInBookInfo(userId, bookName, author, ISBN, price, press, pre_time, intro, type_id, img),
            ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                override fun success(t: CommonData) {
                    mView!!.studyInBookInfo(t)
                }
            }))
    }


    /**
     * ##########扣积分
     */
    fun spendIntegral(type: Int, userGuid: String, caseGuid: String) {
        // The view's spendIntegral gets the SpendIntegralBean only on success; failures are left
        // to the base listener.
        val observable = mModel!!.spendIntegral(type, userGuid, caseGuid)


        initObservable(observable, ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<SpendIntegralBean>(mView, 1) {
            override fun success(t: SpendIntegralBean) {
                mView!!.spendIntegral(t)
            }
        }))
    }


    // This takes the same twelve parameters as bookInfoShare but calls a different model method
    // and yields CommonData instead of LockInfoBean.
    fun bookInfoShareSatchel(userId: String, caseGuid: String, book_name: String, book_author: String, isbn: String,
                             price: String, press: String, time: String, intro: String, typeid: String, imgCover: String
                             , state: String) {
        initObservable(
            mModel!!.bookInfoShareSatchel(userId, caseGuid, book_name, book_author, isbn, price, press, time, intro, typeid, imgCover, state)
            , ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                override fun success(t: CommonData) {
                    mView!!.bookInfoShareSatchel(t)
                }
            }))

    }

    fun bookInfoShare(userId: String, caseGuid: String, book_name: String, book_author: String, isbn: String, price: String,
                      press: String, time: String, intro: String, typeid: String, imgCover: String, state: String) {
        initObservable(
            mModel!!.bookInfoShare(userId, caseGuid, book_name, book_author, isbn, price, press, time, intro, typeid, imgCover, state)
            , ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LockInfoBean>(mView, 1) {
                override fun success(t: LockInfoBean) {
                    mView!!.bookInfoShare(t)
                }
            }))
    }


    /**
     * 还图书馆书籍
     */
    fun returnLibBook(userId: String, caseId: String, bookName: String, author: String, isbn: String, price: String,
                      press: String, pre_time: String, intro: String, typeId: String, ban_code: String, libId: String, book_num: String) {

        // The thirteen arguments, including ban_code, libId and book_num, are forwarded unchanged;
        // the LockInfoBean result goes to the view's returnLibBook.
        initObservable(
            mModel!!.returnLibBook(userId, caseId, bookName, author, isbn, price, press, pre_time, intro, typeId, ban_code, libId, book_num)
            , ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LockInfoBean>(mView, 1) {
                override fun success(t: LockInfoBean) {
                    mView!!.returnLibBook(t)
                }
            })
        )
    }

    /**
     * #########################检测柜子名称
     */
    fun checkChastData(cab_code: String, chest: String, lock: String) {


        // Both branches send their result to mView.openLock, the same callback that openLoak uses,
        // so the view receives check results and open results through one method.
        if (Constant.NEWWEBSOCKET) {
            initObservable(SendOpenDoorOrderV2.checkChastData(cab_code, chest, lock)
                , ProgressSubscriber(mContext, "连接中", object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                    override fun success(t: OpenDoorListener) {
                        mView!!.openLock(t)
                    }
                })
            )
        } else {
            initObservable(SendOpenDoorOrder.checkChastData(cab_code, chest, lock)
                , ProgressSubscriber(mContext, "连接中", object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                    override fun success(t: OpenDoorListener) {
                        mView!!.openLock(t)
                    }
                })
            )
        }


    }

    /**
     * 打开锁
     */
    fun openLoak(cab_code: String, chest: String, lock: String, doorId: String) {

        if (Constant.NEWWEBSOCKET) {
            // Unlike the other methods, this one does not use initObservable: it applies
            // RxSchedulers.switchThread itself and subscribes with ProgressSubscriberOpenLock
            // instead of ProgressSubscriber.
            SendOpenDoorOrderV2.openLoak(cab_code, chest, lock, doorId).compose(RxSchedulers.switchThread()).subscribe(
                ProgressSubscriberOpenLock(mContext, object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                    override fun success(t: OpenDoorListener) {
                        mView!!.openLock(t)
                    }
                }))
        } else {
            // The older sender takes no doorId, so that argument only matters when NEWWEBSOCKET is
            // set.
            SendOpenDoorOrder.openLoak(cab_code, chest, lock).compose(RxSchedulers.switchThread()).subscribe(
                ProgressSubscriberOpenLock(mContext, object : EmptyHttpOnNextListener<OpenDoorListener>(mView, 2) {
                    override fun success(t: OpenDoorListener) {
                        mView!!.openLock(t)
                    }

                }))

        }


    }


    /**
     * 料号锁定
     */
    fun lockCaseNumguid(case_num_guid: String) {

        // The LockCaseNumGuiBean result goes to the view's lockCaseNumguid; this call shows the
        // default progress dialog.
        initObservable(
            mModel!!.lockCaseNumguid(case_num_guid)
            , ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LockCaseNumGuiBean>(mView, 1) {
                override fun success(t: LockCaseNumGuiBean) {
                    mView!!.lockCaseNumguid(t)
                }
            }))
    }

    /**
     * 解锁
     */
    fun colseSuccess(case_num_guid: String) {

        // The call runs without a dialog, and the view is never told about success. Because
        // onError is not overridden, failures still reach the base listener.
        initObservable(
            mModel!!.colseSuccess(case_num_guid)
            , ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                override fun success(t: CommonData) {
                }
            })
        )
    }

    /**
     * 验证密码
     */
    fun checkPwd(userId: String, lib_id: String?) {
        // lib_id is nullable and is passed to the model as it is, null included.
        initObservable(
            mModel!!.checkPwd(userId, lib_id)
            , ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                override fun success(t: CommonData) {
                    mView!!.checkPwd(t)
                }
            }))
    }


    /**
     * ###############################添加日志
     */
    fun userDirectOpen(mUserId: String, cab_code: String, chest: String, lock: String, case_num_guid: String) {

        // Both callbacks are empty, so the result is dropped and failures are swallowed: there is
        // no retry, the base listener's error handling is skipped and the view hears nothing.
        initObservable(mModel!!.userDirectOpen(mUserId, cab_code, chest, lock, case_num_guid)
            , ProgressSubscriber(mContext, false, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                override fun success(t: CommonData) {

                }

                override fun onError(e: Throwable) {

                }
            })
        )
    }


    /**
     * ##########################漂流书籍
     */
    fun floatingBook(user_guid: String, case_guid: String, drift_log_id: String, book_name: String, author: String, ISBN: String,
                     price: String, press: String, pre_time: String, intro: String, type_id: String, img: String, ban_code: String) {
        // The LockInfoBean result goes to the view's floatingBook; every argument, drift_log_id
        // and ban_code included, is forwarded in the order given.
        initObservable(
            mModel!!.floatingBook(user_guid, case_guid, drift_log_id, book_name, author, ISBN, price, press, pre_time, intro, type_id, img, ban_code)
            , ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<LockInfoBean>(mView, 1) {
                override fun success(t: LockInfoBean) {
                    mView!!.floatingBook(t)
                }
            }))
    }


    /**
     * ##########################漂流书籍  学习方案
     */
    fun floatingBookSatchel(user_guid: String, case_guid: String, drift_log_id: String, book_name: String, author: String, ISBN: String,
                            price: String, press: String, pre_time: String, intro: String, type_id: String, img: String, ban_code: String) {
        // This takes the same parameters as floatingBook but calls floatingBookSatchel on the
        // model and gets CommonData back instead of LockInfoBean.
        initObservable(
            mModel!!.floatingBookSatchel(user_guid, case_guid, drift_log_id, book_name, author, ISBN, price, press, pre_time, intro, type_id, img, ban_code)
            , ProgressSubscriber(mContext, object : EmptyHttpOnNextListener<CommonData>(mView, 1) {
                override fun success(t: CommonData) {
                    mView!!.floatingBookSatchel(t)
                }
            }))
    }
}
