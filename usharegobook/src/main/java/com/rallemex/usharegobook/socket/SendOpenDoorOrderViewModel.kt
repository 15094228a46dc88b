/*
 * Runs two cabinet-door workflows over one WebSocket reference held by WebSocketOpenDoorV2 and
 * reports each outcome to the UI through openDoorResult. Each OpenDoorListener carries 1 or -1, an
 * optional message, and the message type it answers. Implementers supply the two LiveData fields
 * and the dialog callbacks, and the default methods build a fresh WebSocketListener for each run.
 * openLocksWithSocket logs in, starts the heartbeat, opens a door, then polls lock state until it
 * reads closed; checkLockStatusWithSocket logs in and checks lock state once. Both post true to
 * timeOverResult when the socket opens, and end by calling cancel().
 */
package com.rallemex.usharegobook.socket

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

interface SendOpenDoorOrderViewModel {
    /**
     * Receives every success or failure event; listeners use postValue because OkHttp delivers
     * callbacks on a background thread, not the main thread.
     */
    val openDoorResult: MutableLiveData<OpenDoorListener>
    /**
     * True when a socket opens, to start the countdown; false once the door is confirmed open or
     * the socket fails, to reset it.
     */
    val timeOverResult: MutableLiveData<Boolean>

    fun dismissDialog()
    fun showDialog()

    /**
     * Every workflow goes through WebSocketOpenDoorV2, so cancelling from any implementer acts on
     * the one connection both workflows use.
     */
    fun cancel() {
        WebSocketOpenDoorV2.cancel()
    }

    /**
     * True while WebSocketOpenDoorV2 holds a socket reference; onClosed and onFailure compare
     * against this same reference before cancelling.
     */
    fun isHave(): Boolean {
        return WebSocketOpenDoorV2.webSocket != null
    }

    /**
     * @param code 返回的错误码，转成给用户看的错误信息
     */
    private fun getErrorString(code: Int): String {
        // Codes not listed, including 0 and any positive value, fall back to NOINFO; for example
        // -3000 yields the device-offline text, while -1 yields NOINFO.
        return when (code) {
            -1000 -> "未登录"
            -1001 -> "重复登录"
            -1002 -> "参数错误"
            -1003 -> "系统错误"
            -2000 -> "系统已下线"
            -3000 -> "设备不在线"
            -4000 -> "用户不在线"
            else -> NOINFO
        }
    }

    /**
     * 连接 websocket，并执行开柜工作
     * @param  cab_code  设备id号
     * @param  chest 柜子编号
     * @param  lock 柜门id号
     * @param  door_id 柜门信息编号
     */
    fun openLocksWithSocket(cab_code: String, chest: String, lock: String, door_id: String) {
        // cancel() runs before init, so any connection left by an earlier call is passed to cancel
        // before the new listener is registered. The four arguments are captured by the listener
        // and reused in every later send.
        cancel()
        WebSocketOpenDoorV2.init(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                // The order matters: the dialog and countdown start first, then login; the
                // LOGINSUCCESS reply drives every later step.
                showDialog()
                //  开倒计时
                timeOverResult.postValue(true)
                //  发登录请求
                WebSocketOpenDoorV2.login()
            }

            override fun onMessage(webSocket: WebSocket, text: String?) {
                super.onMessage(webSocket, text)
                // Heartbeat replies are filtered from the log by type so the steady PONG traffic
                // does not flood it.
                val data = gson.fromJson(text, LockReplyInfoV2::class.java)
                if (data.type != PONG) {
                    Log.v(TAG, text ?: "")
                }
                when {
                    // The branches are tested top to bottom on data.type: 102 is the login result,
                    // 105 the open result, 109 a lock-state result, 101/104/108 are
                    // acknowledgements, and PONG is the heartbeat.
                    data?.type == LOGINSUCCESS -> {
                        //  登录请求返回
                        if (data.code == ONLUE) {
                            //  登录成功，首先会开启心跳线程、然后开柜
                            //  心跳线程、通过 WebSocketOpenDoorV2.webSocket 送消息
                            WebSocketOpenDoorV2.sendHeartbeat()
                            //  开柜，结果在OPENSUCCESS进行后续操作
                            WebSocketOpenDoorV2.sendOpenInfo(cab_code, chest, lock, door_id)
                        } else {
                            // Failure events carry -1 plus the type they answer, so the UI can
                            // tell a login failure from an open or lock-state failure.
                            openDoorResult.postValue(
                                OpenDoorListener(
                                    -1,
                                    getErrorString(data.code),
                                    LOGINSUCCESS
                                )
                            )
                            //  登录错误执行终止
                            cancel()
                        }
                    }
                    // A zero code only says the open command ran; the flow treats the door as open
                    // only when lock_status is "1".
                    data?.type == OPENSUCCESS -> {
                        //  开柜成功返回
                        if (data.code == ONLUE) {
                            //  开柜不知道是不是成功，用柜门状态判断
                            if (data.data?.lock_status == "1") {
                                //  柜状态打开才执行后续业务
                                openDoorResult.postValue(OpenDoorListener(1, null, OPENSUCCESS))
                                //  通知去查询所有门的锁状态
                                WebSocketOpenDoorV2.sendLockStateInfo(
                                    cab_code,
                                    chest,
                                    lock,
                                    "after"
                                )
                                //  重置超时信息
                                timeOverResult.postValue(false)
                            } else {
                                // This case means the server accepted the command but reported
                                // lock_status other than "1", so OPENERROR is shown instead of a
                                // server code.
                                openDoorResult.postValue(
                                    OpenDoorListener(
                                        -1,
                                        OPENERROR,
                                        OPENSUCCESS
                                    )
                                )
                                //  开锁失败自动执行终止
                                cancel()
                            }
                        } else {
                            // A nonzero code on the open result is mapped to text by
                            // getErrorString; for example -3000 becomes the device-offline
                            // message.
                            openDoorResult.postValue(
                                OpenDoorListener(
                                    -1,
                                    getErrorString(data.code),
                                    OPENSUCCESS
                                )
                            )
                            //  开门错误执行终止
                            cancel()
                        }
                    }
                    // This is a polling loop: each reply whose lock_status is not "0" sends
                    // another "after" query. For example, replies "1", "1", "0" trigger two more
                    // queries and then CLOSELOCK.
                    data?.type == LOCKSTAYSUCCESS -> {
                        //  确认所有锁都是关状态
                        if (data.code == ONLUE) {
                            if (data.data?.lock_status == "0") {
                                //  全关了就可以执行关锁相关的逻辑
                                openDoorResult.postValue(OpenDoorListener(1, null, CLOSELOCK))
                                // Success is reported with CLOSELOCK (999), a local marker rather
                                // than a server message type.
                                cancel()
                            } else {
                                //  锁全关了才退出，没关就继续查询锁状态
                                WebSocketOpenDoorV2.sendLockStateInfo(cab_code, chest, lock, "after")
                            }
                        } else {
                            openDoorResult.postValue(
                                OpenDoorListener(
                                    -1,
                                    getErrorString(data.code),
                                    LOCKSTAYSUCCESS
                                )
                            )
                            //  查锁状态错误执行终止
                            cancel()
                        }
                    }
                    // Acknowledgements only confirm a request was received. Code 0 is ignored and
                    // the flow waits for the matching result type; any other code posts an error
                    // tagged with the acknowledged type and stops.
                    data?.type == LOGINREPLY || data?.type == OPENREPLY || data?.type == LOCKSTAYEREPLY -> {
                        //  请求发送成功才算正确（登录请求、开关锁请求）
                        if (data.code != ONLUE) {
                            openDoorResult.postValue(
                                OpenDoorListener(
                                    -1,
                                    getErrorString(data.code),
                                    data.type
                                )
                            )
                            cancel()
                        }
                    }
                    // Nothing to do here: the heartbeat keeps running and the countdown is
                    // untouched.
                    data?.type == PONG -> {
                        //  心跳连接请求回应
                    }
                    else -> {
                        // An unrecognised type posts type 0, which matches no server type defined
                        // in the companion.
                        openDoorResult.postValue(OpenDoorListener(-1, NOINFO, 0))
                        //  其它看不懂的通知就执行终止
                        cancel()
                    }
                }
            }

            // Binary frames are only logged; this protocol is handled as text.
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                Log.v(TAG, "onMessage")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                Log.v(TAG, "onClosing:$code+$reason")
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                // The reference check stops a late close from an older socket from cancelling a
                // newer connection started by a later call.
                if (WebSocketOpenDoorV2.webSocket == webSocket) cancel()
                Log.v(TAG, "onClosed")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                // Only this connection: once cancelled, the next door step may have opened another.
                if (WebSocketOpenDoorV2.webSocket == webSocket) cancel()
                // These run even when the failed socket is no longer the shared one, so the dialog
                // is hidden and the countdown reset either way.
                dismissDialog()
                timeOverResult.postValue(false)
                Log.v(TAG, "onFailure")
            }
        })
    }

    /**
     * 连接socket，检测所有锁是否关好状态
     * */
    fun checkLockStatusWithSocket(cab_code: String, chest: String, lock: String) {
        // This workflow sends "before" where openLocksWithSocket sends "after", tagging the
        // lock-state query as a check made ahead of opening.
        cancel()
        WebSocketOpenDoorV2.init(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                showDialog()
                //  开倒计时
                timeOverResult.postValue(true)
                //  连接成功发送登录请求
                WebSocketOpenDoorV2.login()
            }

            override fun onMessage(webSocket: WebSocket, text: String?) {
                val data = gson.fromJson(text, LockReplyInfoV2::class.java)
                if (data.type != PONG) {
                    Log.v(TAG, text ?: "")
                }
                when {
                    // After a successful login the heartbeat starts first, then one lock-state
                    // query goes out.
                    data?.type == LOGINSUCCESS -> {
                        //  根据连接发回的第一个反馈执行
                        if (data.code == ONLUE) {
                            //  开启心跳程序
                            WebSocketOpenDoorV2.sendHeartbeat()
                            //  去查所有锁的状态
                            WebSocketOpenDoorV2.sendLockStateInfo(cab_code, chest, lock, "before")
                        } else {
                            openDoorResult.postValue(
                                OpenDoorListener(
                                    -1,
                                    getErrorString(data.code),
                                    LOGINSUCCESS
                                )
                            )
                            //  登录错误执行终止
                            cancel()
                        }
                    }
                    data?.type == LOCKSTAYSUCCESS -> {
                        if (data.code == ONLUE) {
                            // Unlike the poll in openLocksWithSocket, this check is single-shot:
                            // both outcomes end with cancel(). "0" posts success with
                            // LOCKSTAYSUCCESS; any other value, including null, posts LOCKSTATE as
                            // a failure.
                            when (data.data?.lock_status) {
                                "0" -> {
                                    //  确认全关了就通知页面发送ok状态
                                    openDoorResult.postValue(
                                        OpenDoorListener(
                                            1,
                                            null,
                                            LOCKSTAYSUCCESS
                                        )
                                    )
                                    cancel()
                                }
                                else -> {
                                    //  查到锁不是都被锁上，发一条通知显示状态
                                    openDoorResult.postValue(
                                        OpenDoorListener(
                                            -1,
                                            LOCKSTATE,
                                            LOCKSTAYSUCCESS
                                        )
                                    )
                                    cancel()
                                }
                            }
                        } else {
                            // The failure is tagged LOCKSTAYSUCCESS so the UI can tell a
                            // lock-state error from a login error.
                            openDoorResult.postValue(
                                OpenDoorListener(
                                    -1,
                                    getErrorString(data.code),
                                    LOCKSTAYSUCCESS
                                )
                            )
                            //  查锁状态错误执行终止
                            cancel()
                        }
                    }
                    // OPENREPLY is not listed here, so in this workflow an open acknowledgement
                    // would reach the else branch and end the connection.
                    data?.type == LOGINREPLY || data?.type == LOCKSTAYEREPLY -> {
                        //  请求收到反馈，code不对就执行终止
                        if (data.code != ONLUE) {
                            openDoorResult.postValue(
                                OpenDoorListener(
                                    -1,
                                    getErrorString(data.code),
                                    data.type
                                )
                            )
                            cancel()
                        }
                    }
                    // Heartbeat replies need no action; the when still needs this branch so PONG
                    // does not fall through to else.
                    data?.type == PONG -> {
                        //  心跳连接请求回应
                    }
                    else -> {
                        //  其它看不懂的通知就执行终止
                        openDoorResult.postValue(OpenDoorListener(-1, NOINFO, 0))
                        cancel()
                    }
                }
            }

            // Unlike the first workflow, these callbacks do not call super; the binary frame is
            // only logged.
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                Log.v(TAG, "onMessage")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                Log.v(TAG, "onClosing:$code+$reason")
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                // Same reference check as in the first workflow, so only the current connection is
                // cancelled.
                if (WebSocketOpenDoorV2.webSocket == webSocket) cancel()
                Log.v(TAG, "onClosed")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // Only this connection: once cancelled, the next door step may have opened another.
                if (WebSocketOpenDoorV2.webSocket == webSocket) cancel()
                Log.v(TAG, "onFailure")
                dismissDialog()
                // The countdown is reset even when the failing socket was already replaced.
                timeOverResult.postValue(false)
            }
        })
    }

    /**
     * Message types and codes shared by both workflows; server replies are compared against these
     * by value.
     */
    companion object {
        //  ←============================================================  基本请求code状态↓
        val ONLUE = 0 //  0表示正常
        val NOONLUE = -1000 //  负值表示异常
        val NOONLUETXT = "易栈不在线"
        val LOGINREPLY = 101  //  登录信息请求收到反馈
        val LOGINSUCCESS = 102    //  登录成功请求
        val LOGINSUCCESSFAILSTXT = "登录失败"
        val LOCKSTAYEREPLY = 108  //  锁状态查询请求收到反馈
        val LOCKSTAYSUCCESS = 109 //  锁状态查询
        val OPENREPLY = 104   //  开关锁请求收到反馈
        val OPENSUCCESS = 105 //  开关锁反馈
        val CLOSELOCK = 999 //  所有锁已关好
        //  ←============================================================  基本请求code状态↑
        private const val NOINFO = "未知错误"
        private const val LOCKSTATE = "该书柜已处于打开状态，请检查..."
        private const val TIMEOVER = "操作超时，请再试一遍..."
        private const val OPENERROR = "开柜失败"  //  开柜请求完成但柜门没有打开
        private const val PONG = 2 //  心跳连接请求回应的type
        /**
         * One Gson instance is shared by every listener created from this interface.
         */
        private var gson = Gson()
        private const val TAG = "WebSocket-reply"
    }
}
