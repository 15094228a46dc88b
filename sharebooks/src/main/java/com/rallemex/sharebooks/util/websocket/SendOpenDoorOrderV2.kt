/*
 * Runs two WebSocket exchanges with a cabinet lock service and exposes each as an RxJava
 * Observable of OpenDoorListener items: a lock-state check, and an open command that then polls
 * until the lock reports closed. On subscribe, each flow installs a listener through
 * WebSocketOpenDoorV2.init and logs in when the socket opens. Replies are then dispatched by type:
 * a login success sends a heartbeat and the next request, and any non-zero reply code ends the
 * stream. Both flows use the same WebSocketOpenDoorV2 object, and each end path calls cancel().
 */
package com.rallemex.sharebooks.util.websocket

import android.util.Log

import com.rallemex.sharebooks.bean.LockReplyInfoV2

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

object SendOpenDoorOrderV2 {

    /**
     * Tag for every Log.v call in both flows, including the text of each reply except heartbeats.
     */
    const val TAG ="WebSocket-reply"

    //未登录
    const val NOONLUE = -1000
    //易栈不在线文本
    const val NOONLUETXT = "易栈不在线"
    const val ONLUE = 0

     //reply:101 登录回复
    const val LOGINREPLY = 101
    //reply:102 登录成功
    const val LOGINSUCCESS = 102
    //登录成功回复失败的文字
    const val LOGINSUCCESSFAILSTXT = "登录失败"
    //reply:104 开柜请求
    const val OPENREPLY = 104
    //reply:105 开柜成功
    const val OPENSUCCESS = 105
    //开柜失败
    const val OPENERROR = "开柜失败"
    //reply:108 锁状态回复
    const val LOCKSTAYEREPLY = 108
    //reply:109 锁状态成功
    const val LOCKSTAYSUCCESS = 109
    //弹锁成功（只是监听锁开关状态）
    const val CLOSELOCK = 999
    //锁状态请求成功，但书柜已处于打开状态
    const val LOCKSTATE = "该书柜已处于打开状态，请检查..."

    //心跳
    const val PONG = 2

    //操作超时
    const val TIMEOVER = "操作超时，请再试一遍..."
    //未知错误
    const val NOINFO = "未知错误"

    const val SUCCESS = "SUCCESS"

    /**
     * One parser shared by both flows; each text frame is read into LockReplyInfoV2 before it is
     * dispatched by type.
     */
    internal var gson = Gson()

    //查询锁状态
    fun checkChastData(cab_code: String, chest: String, lock: String): Observable<OpenDoorListener>{
        // Each subscription calls init with a new listener, so a subscriber runs one
        // login-and-query exchange.
        return Observable.create(object : ObservableOnSubscribe<OpenDoorListener> {
            override fun subscribe(e: ObservableEmitter<OpenDoorListener>) {

                // Disposing the subscription calls cancel(), which goes to the same
                // WebSocketOpenDoorV2 that the open flow also uses.
                e.setCancellable { cancel() }
                initWebSocket(e, cab_code, chest, lock)

            }
        })
    }
    //登录后查询锁状态
    private fun initWebSocket(e: ObservableEmitter<OpenDoorListener>, cab_code: String, chest: String, lock: String){
        WebSocketOpenDoorV2.init(object :WebSocketListener(){
            override fun onOpen(webSocket: WebSocket?, response: Response?) {
                super.onOpen(webSocket, response)

                // Only the login is sent here; the lock-state request waits for the type 102
                // reply.
                WebSocketOpenDoorV2.login()

            }

            override fun onMessage(webSocket: WebSocket?, text: String?) {
                super.onMessage(webSocket, text)
                // If WebSocketOpenDoorV2 no longer holds a socket, any message just completes the
                // stream with no item.
                if(isHave()) {

                    var reply = gson.fromJson(text, LockReplyInfoV2::class.java)

                    // Type 2 is PONG, so heartbeat replies are parsed but not logged.
                    if(reply?.type!=2)
                    Log.v(TAG, text)

                    // The first matching branch wins. PONG matches no branch, so a heartbeat
                    // leaves the stream open.
                    when {
                        reply?.type == LOGINSUCCESS -> {
                            if (reply?.code != 0) {
                                e?.onNext(OpenDoorListener(-1, getErrorString(reply.code!!), LOGINSUCCESS))
                                e?.onComplete()
                                cancel()
                            } else {
                                //心跳
                                WebSocketOpenDoorV2?.sendHeartbeat()
                                //进行锁定状态请求
                                WebSocketOpenDoorV2?.sendLockStateInfo(cab_code, chest, lock)
                            }
                        }

                        // The lock state is compared as a string: lock_status "0" gives
                        // OpenDoorListener(1, null, 109). Any other value, including null, gives
                        // -1 with the LOCKSTATE message. Both cases complete the stream.
                        reply?.type == LOCKSTAYSUCCESS -> {
                            if (reply?.code != 0) {
                                e?.onNext(OpenDoorListener(-1, getErrorString(reply.code!!), LOCKSTAYSUCCESS))
                                e?.onComplete()
                                cancel()
                            } else {
                                //锁状态为0表示已锁上，否则书柜已处于打开状态
                                if (reply?.data?.lock_status == 0.toString()) {
                                    e?.onNext(OpenDoorListener(1, null, LOCKSTAYSUCCESS))
                                    e?.onComplete()
                                    cancel()
                                } else {
                                    e?.onNext(OpenDoorListener(-1, LOCKSTATE, LOCKSTAYSUCCESS))
                                    e?.onComplete()
                                    cancel()
                                }
                            }
                        }

                        // Acknowledgements 101 and 108 with code 0 do nothing and wait for the
                        // matching 102 or 109 reply. A non-zero code ends the stream with the
                        // mapped message and the acknowledgement's own type.
                        reply?.type == LOGINREPLY || reply?.type == LOCKSTAYEREPLY -> {
                            if (reply!!.code != 0) {
                                e?.onNext(OpenDoorListener(-1, getErrorString(reply!!.code), reply.type))
                                e?.onComplete()
                                cancel()
                            }
                        }

                        // Any other type ends the stream with NOINFO and type 0. This includes a
                        // null reply and a 105, which this flow never requests.
                        reply?.type != PONG -> {

                            e?.onNext(OpenDoorListener(-1, NOINFO, 0))
                            e?.onComplete()
                            cancel()
                        }
                    }
                }else{
                    e?.onComplete()
                    cancel()
                }
            }

            // Binary frames are only logged and never change the stream.
            override fun onMessage(webSocket: WebSocket?, bytes: ByteString?) {
                super.onMessage(webSocket, bytes)
                Log.v(TAG, "onMessage")
            }

            override fun onClosing(webSocket: WebSocket?, code: Int, reason: String?) {
                super.onClosing(webSocket, code, reason)
                Log.v(TAG, "onClosing:"+code.toString()+"+"+reason)
                // Every closing event calls initWebSocket again with the same emitter, which
                // repeats the login and the lock-state request.
                initWebSocket(e, cab_code, chest, lock)
            }

            override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {
                super.onClosed(webSocket, code, reason)
                // A close only completes the stream. No error is signalled for it, so the
                // subscriber sees a completion without a result.
                if(isHave()) {
                    e?.onComplete()
                    cancel()
                }
                Log.v(TAG, "onClosed")
            }

            override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: Response?) {
                super.onFailure(webSocket, t, response)
                if(isHave()) {
                    // The isDisposed check matters because RxJava 2 passes onError on a disposed
                    // emitter to RxJavaPlugins.onError instead of the subscriber. A null throwable
                    // becomes an Exception carrying NOINFO.
                    if (!e.isDisposed) e.onError(t ?: Exception(NOINFO))
                    cancel()
                }
                Log.v(TAG, "onFailure")
            }
        })
    }

    //开柜指令
    fun openLoak(cab_code: String, chest: String, lock: String, door_id: String): Observable<OpenDoorListener>{

        // Same shape as checkChastData. Here a successful run emits two items before it completes.
        return Observable.create(object : ObservableOnSubscribe<OpenDoorListener> {
            override fun subscribe(e: ObservableEmitter<OpenDoorListener>) {

                e.setCancellable { cancel() }
                openLoak(e, cab_code, chest, lock, door_id)

            }
        })

    }

    //开柜+监听弹锁
    private fun openLoak(e: ObservableEmitter<OpenDoorListener>, cab_code: String, chest: String, lock: String, door_id: String){
        WebSocketOpenDoorV2.init(object : WebSocketListener() {
            // Set once the open reply reports the lock open. It belongs to this listener object,
            // so the fresh listener built by a restart in onClosing starts at false.
            var opened = false

            override fun onOpen(webSocket: WebSocket?, response: Response?) {
                super.onOpen(webSocket, response)

                //开始登录
                WebSocketOpenDoorV2.login()


            }

            override fun onMessage(webSocket: WebSocket?, text: String?) {
                super.onMessage(webSocket, text)

                // The type is declared nullable, so the first three branches test reply != null
                // before reading type.
                var reply : LockReplyInfoV2? = gson.fromJson(text, LockReplyInfoV2::class.java)

                if(reply?.type!=2)
                    Log.v(TAG, text)

                when {
                    // A successful login sends the heartbeat and then the open command with
                    // door_id.
                    reply!=null && reply!!.type == LOGINSUCCESS -> when {
                        reply.code != 0 -> {
                            e?.onNext(OpenDoorListener(-1, getErrorString(reply.code!!), LOGINSUCCESS))
                            e?.onComplete()
                            cancel()
                        }
                        else -> {
                            //心跳
                            WebSocketOpenDoorV2.sendHeartbeat()
                            //开柜
                            WebSocketOpenDoorV2.sendOpenInfo(cab_code, chest, lock, door_id)
                        }
                    }

                    reply!= null &&reply!!.type == OPENSUCCESS -> when {
                        reply.code != 0 -> {
                            e?.onNext(OpenDoorListener(-1, getErrorString(reply.code!!), OPENSUCCESS))
                            e?.onComplete()
                            cancel()
                        }
                        else -> {
                            // A lock_status of "1" counts as opened. The success item is emitted
                            // but the stream stays open, and a lock-state query is scheduled
                            // instead.
                            if (reply.data?.lock_status == 1.toString()) {
                                opened = true
                                e?.onNext(OpenDoorListener(1, null, OPENSUCCESS))

                                // Observable.timer fires on RxJava's computation scheduler, so the
                                // query is sent from that thread 1000 ms later. Its answer arrives
                                // as type 109 below.
                                Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(object : Consumer<Long> {
                                    override fun accept(t: Long) {
                                        WebSocketOpenDoorV2.sendLockStateInfo(cab_code, chest, lock)

                                    }
                                })


                            } else {
                                // Any lock_status other than "1", including null, counts as a
                                // failed open and ends the stream.
                                e?.onNext(OpenDoorListener(-1, OPENERROR, OPENSUCCESS))
                                e?.onComplete()
                                cancel()
                            }

                        }
                    }

                    // This branch polls every second until the lock closes. Example: 105 with
                    // status "1" emits (1, null, 105); one second later 109 with "1" schedules
                    // another query; the next 109 with "0" emits (1, null, 999) and completes.
                    reply!= null && reply!!.type == LOCKSTAYSUCCESS -> when {
                        reply.code != 0 -> {
                            e?.onNext(OpenDoorListener(-1, getErrorString(reply.code!!), LOCKSTAYSUCCESS))
                            e?.onComplete()
                            cancel()
                        }
                        else -> {
                            if (reply!!.data?.lock_status == 0.toString()) {
                                e?.onNext(OpenDoorListener(1, null, CLOSELOCK))
                                e?.onComplete()
                                cancel()
                            }else{
                                // The lock is still open, so the next query is scheduled. Polling
                                // only stops on status "0", an error code, or the socket closing.
                                Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(object : Consumer<Long> {
                                    override fun accept(t: Long) {
                                        WebSocketOpenDoorV2.sendLockStateInfo(cab_code, chest, lock)

                                    }
                                })

                            }
                        }
                    }

                    // Acknowledgements 101, 104 and 108 with code 0 are ignored while the flow
                    // waits for the matching success reply.
                    reply?.type == LOGINREPLY || reply?.type == OPENREPLY || reply?.type == LOCKSTAYEREPLY -> when {
                        reply.code != 0 -> {
                            e?.onNext(OpenDoorListener(-1, getErrorString(reply.code!!), reply.type))
                            e?.onComplete()
                            cancel()
                        }
                    }

                    // An unexpected type or a null reply ends the stream with NOINFO and type 0,
                    // even after the open-success item has been emitted.
                    reply?.type != PONG -> {
                        e?.onNext(OpenDoorListener(-1, NOINFO, 0))
                        e?.onComplete()
                        cancel()
                    }
                }

            }

            override fun onMessage(webSocket: WebSocket?, bytes: ByteString?) {
                super.onMessage(webSocket, bytes)
                Log.v(TAG, "onMessage")
            }

            override fun onClosing(webSocket: WebSocket?, code: Int, reason: String?) {
                super.onClosing(webSocket, code, reason)
                Log.v(TAG, "onClosing:"+code.toString()+"+"+reason)
                // Before the door has opened, a closing socket restarts the whole open sequence,
                // with login and a new open command, using the same emitter and door arguments.
                // Once the door has opened, the stream completes instead.
                if (opened) {
                    e?.onComplete()
                    cancel()
                } else {
                    openLoak(e, cab_code, chest, lock, door_id)
                }
            }

            override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {
                super.onClosed(webSocket, code, reason)
                // The completion only happens while a socket reference remains, so a close after
                // cancel() emits nothing further.
                if(isHave()) {
                    e?.onComplete()
                    cancel()
                }
                Log.v(TAG, "onClosed")
            }

            override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: Response?) {
                super.onFailure(webSocket, t, response)
                if(isHave()) {
                    // The error goes to the subscriber even while polling is still going on after
                    // the door opened.
                    if (!e.isDisposed) e.onError(t ?: Exception(NOINFO))
                    cancel()
                }
                Log.v(TAG, "onFailure")
            }
        })
    }

    //断开websocket连接
    fun cancel(){
        // Both flows and both setCancellable hooks end up here, so all of them act on the one
        // WebSocketOpenDoorV2.
        WebSocketOpenDoorV2.cancel()
    }

    //判断是否存在websocket链接
    fun isHave():Boolean{
        // Tests only that a socket reference is held, not that the connection is open or logged
        // in.
        return WebSocketOpenDoorV2.webSocket!=null
    }

    /**
     * Maps server reply codes to user-facing text. For example, -3000 gives the device-offline
     * message, and any unlisted code, including 0, gives "未知错误".
     */
    fun getErrorString(code : Int): String {
        when (code) {
            -1000 -> return "未登录"
            -1001 -> return "重复登录"
            -1002 -> return "参数错误"
            -1003 -> return "系统错误"
            -2000 -> return "系统已下线"
            -3000 -> return "设备不在线"
            -4000 -> return "用户不在线"
            else ->return "未知错误"

        }

    }
}
