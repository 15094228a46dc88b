/*
 * Turns a WebSocket exchange with a lock cabinet into RxJava Observables that emit
 * OpenDoorListener results. checkChastData works in two steps. Once the socket opens it sends an
 * online check for cab_code, and a success reply triggers a lock-state query whose reply decides
 * the result. openLoak sends an open command, emits a success when the open reply arrives, and
 * completes when a CLOSELOCK reply follows. Both flows go through the same WebSocketOpenDoor calls
 * and its shared webSocket field, and disposing either stream runs cancel().
 */
package com.rallemex.sharebooks.util.websocket

import android.util.Log
import com.rallemex.sharebooks.bean.LockReplyInfo
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * SUCCESS and NOONLUE are compared against LockReplyInfo.code, and the other numeric constants
 * against LockReplyInfo.type.
 */
object SendOpenDoorOrder {
    // 正常
    const val SUCCESS = 0
    // 书盒不在线
    const val NOONLUE = -1000

    const val ONTUSE = 601

    const val LOCKISONLUECODE = 301

    const val LOCKSTATECODE = 201

    const val OPENLOCKCODE = 602
    const val CLOSELOCK = 603
    const val DOGCODE = 2
    const val TAG = "WebSocket"
    /**
     * These texts travel to subscribers in OpenDoorListener.why on failure results.
     */
    const val NOONLUETXT = "易栈不在线"
    const val TIMEOVER = "操作超时，请再试一遍..."
    const val LOCKSTATE = "该书柜已处于打开状态，请检查..."
    const val NOINFO = "未知错误"
    /**
     * A single Gson instance parses the text frames of both listeners into LockReplyInfo.
     */
    internal var gson: Gson = Gson()


    /**
     * 开始检查
     */
    fun checkChastData(cab_code:String,chest:String,lock:String
    ): Observable<OpenDoorListener> {
        // The Observable is cold, so each subscription registers a new listener. setCancellable
        // makes dispose() reach cancel().
        return Observable
                .create { e ->
                    e.setCancellable { cancel() }
                    initWebSocket(e, cab_code, chest, lock)
                }
    }

    /**
     * 开锁
     */
    fun openLoak(cab_code:String,chest:String,lock:String
    ): Observable<OpenDoorListener> {
        // Like checkChastData, but it drives the private openLoak overload, which Kotlin picks by
        // its extra emitter parameter.
        return Observable
                .create { e ->
                    e.setCancellable { cancel() }
                    openLoak(e,cab_code, chest, lock)
                }
    }
    /**
     * 开门
     */
    private fun openLoak(e: ObservableEmitter<OpenDoorListener>,cab_code:String,chest:String,lock:String) {
        WebSocketOpenDoor.init(object : WebSocketListener(){
            // Each listener instance has its own flag, set only by a SUCCESS open reply; onClosing
            // reads it to choose between completing and reconnecting.
            var opened = false

            override fun onOpen(webSocket: WebSocket?, response: Response?) {
                super.onOpen(webSocket, response)
                // The open command is sent only after the socket reports open, never before.
                WebSocketOpenDoor.sendOpenInfo(cab_code, chest, lock)
            }

            override fun onMessage(webSocket: WebSocket?, text: String?) {
                super.onMessage(webSocket, text)
                // If no socket is held, the frame is not parsed and the stream just completes.
                if (isHave()) {
                    // Gson returns null for a null frame, so null text falls through to the last
                    // else branch and emits NOINFO with type 0.
                    val info = gson.fromJson(text, LockReplyInfo::class.java)
                    Log.v(TAG,if (text==null) "no info" else text)
                    if (info != null && info.type == OPENLOCKCODE) {
                        when (info.code) {
                            SUCCESS -> {
                                // A successful open emits but does not complete; the stream stays
                                // live until a CLOSELOCK reply or a close.
                                opened = true
                                e.onNext(OpenDoorListener(1, null, OPENLOCKCODE))
                            }
                            NOONLUE -> {
                                e.onNext(OpenDoorListener(-1, NOONLUETXT, OPENLOCKCODE))
                                e.onComplete()
                                cancel()
                            }
                            else -> {
                                e.onNext(OpenDoorListener(-1, NOINFO, OPENLOCKCODE))
                                e.onComplete()
                                cancel()
                            }
                        }
                    } else if (info?.type == DOGCODE|| info?.type == ONTUSE) {
                        // 忽略此类消息
                    } else if (info?.type == CLOSELOCK ) {
                        // A CLOSELOCK reply counts as success whatever its code, and it ends the
                        // stream.
                        e.onNext(OpenDoorListener(1, null, CLOSELOCK))
                        e.onComplete()
                        cancel()
                    }else{
                        // Any other type ends the stream, for example a type 201 reply arriving
                        // here gives (-1, NOINFO, 0).
                        e.onNext(OpenDoorListener(-1, NOINFO, 0))
                        e.onComplete()
                        cancel()
                    }

                } else {
                    e.onComplete()
                    cancel()
                }
            }
            override fun onMessage(webSocket: WebSocket?, bytes: ByteString?) {
                super.onMessage(webSocket, bytes)
                Log.v(TAG,"onMessage")
            }

            override fun onClosing(webSocket: WebSocket?, code: Int, reason: String?) {
                super.onClosing(webSocket, code, reason)
                Log.v(TAG,"onClosing:"+code.toString()+"+"+reason)
                // Before the door has opened, the connection is reopened with the same arguments and
                // the same emitter, so the open command is sent again on the new socket. Once the
                // door has opened, the stream completes instead.
                if (opened) {
                    e.onComplete()
                    cancel()
                } else {
                    openLoak(e, cab_code, chest, lock)
                }
            }

            override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {
                super.onClosed(webSocket, code, reason)
                // Completion here happens only while isHave() still reports a socket.
                if (isHave()) {
                    e.onComplete()
                    cancel()
                }
                Log.v(TAG,"onClosed")
            }

            // A failure is logged and passed to the emitter unless it is already disposed.
            override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: Response?) {
                super.onFailure(webSocket, t, response)
                Log.v(TAG,"onFailure")
                if (!e.isDisposed) e.onError(t ?: IllegalStateException("onFailure"))
            }
        })
    }
    /**
     * With RxJava 2's create emitter, onComplete disposes the emitter and runs the cancellable, so
     * the explicit cancel() after it calls WebSocketOpenDoor.cancel a second time.
     */
    fun cancel(){
        WebSocketOpenDoor.cancel()
    }


    /**
     * 判断 WebSocket 是否存在
     */
    fun isHave(): Boolean {
        // Both listeners check this before each text frame, and onClosed checks it as well.
        return WebSocketOpenDoor.webSocket != null
    }


    /**
     * 检查书柜在线及锁状态
     */
    private fun initWebSocket(e:ObservableEmitter<OpenDoorListener>,
                              cab_code: String,chest: String,lock: String) {
        WebSocketOpenDoor.init(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket?, response: Response?) {
                super.onOpen(webSocket, response)
                // Only cab_code goes out first; chest and lock are held back until the online
                // reply succeeds.
                WebSocketOpenDoor.sendLockIsOnLine(cab_code)
            }
            override fun onMessage(webSocket: WebSocket?, text: String?) {
                super.onMessage(webSocket, text)
                if (isHave()) {
                    val info = gson.fromJson(text, LockReplyInfo::class.java)
                    Log.v(TAG,if (text==null) "no info" else text)
                    if (info != null && info.type == LOCKISONLUECODE) {
                        when (info.code) {
                            // Success emits nothing yet; it sends the state query, whose reply
                            // comes back with type LOCKSTATECODE.
                            SUCCESS -> WebSocketOpenDoor.sendLockStateInfo(cab_code,chest,lock)
                            NOONLUE -> {
                                e.onNext(OpenDoorListener(-1, NOONLUETXT, LOCKISONLUECODE))
                                e.onComplete()
                                cancel()
                            }
                            else -> {
                                e.onNext(OpenDoorListener(-1, NOINFO, LOCKISONLUECODE))
                                e.onComplete()
                                cancel()
                            }
                        }
                    } else if (info != null &&
                            info.type == LOCKSTATECODE) {
                        // With code 0, status 2 emits (1, "", 201) and status 1 emits (-1,
                        // LOCKSTATE, 201); any other status, or a missing payload, reaches the
                        // NOINFO branch.
                        if (info.code==SUCCESS&& info.data?.payload?.status == 2) {
                            e.onNext(OpenDoorListener(1, "", LOCKSTATECODE))
                            e.onComplete()
                            cancel()
                        }else if (info.code==SUCCESS&&info.data?.payload?.status ==1) {
                            e.onNext(OpenDoorListener(-1, LOCKSTATE, LOCKSTATECODE))
                            e.onComplete()
                            cancel()
                        }else if (info.code==NOONLUE) {
                            e.onNext(OpenDoorListener(-1, NOONLUETXT, LOCKSTATECODE))
                            e.onComplete()
                            cancel()
                        }else{
                            e.onNext(OpenDoorListener(-1, NOINFO, LOCKSTATECODE))
                            e.onComplete()
                            cancel()
                        }
                    }else if (info?.type == DOGCODE || info?.type == ONTUSE) {
                        // 忽略此类消息
                    }else{
                        e.onNext(OpenDoorListener(-1, NOINFO, 0))
                        e.onComplete()
                        cancel()
                    }

                } else {
                    e.onComplete()
                    cancel()
                }
            }

            override fun onMessage(webSocket: WebSocket?, bytes: ByteString?) {
                super.onMessage(webSocket, bytes)
                Log.v(TAG,"onMessage")
            }

            override fun onClosing(webSocket: WebSocket?, code: Int, reason: String?) {
                super.onClosing(webSocket, code, reason)
                Log.v(TAG,"onClosing:"+code.toString()+"+"+reason)
                // Unlike openLoak, this reconnects on every closing with no progress flag, so the
                // new socket restarts from the online query using the same emitter.
                initWebSocket(e, cab_code, chest, lock)
            }

            override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {
                super.onClosed(webSocket, code, reason)
                if (isHave()) {
                    e.onComplete()
                    cancel()
                }
                Log.v(TAG,"onClosed")
            }

            override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: Response?) {
                super.onFailure(webSocket, t, response)
                Log.v(TAG,"onFailure")
                // A failure goes to onError without reconnecting, and a null throwable is replaced
                // so that onError always receives a non-null value.
                if (!e.isDisposed) e.onError(t ?: IllegalStateException("onFailure"))
            }
        })
    }

}
