/*
 * Holds a single OkHttp WebSocket connection and the JSON commands sent over it. initSocket stores
 * host, port and token, init opens the socket with the caller's listener, sendHeartbeat keeps it
 * alive, and login, sendLockStateInfo and sendOpenInfo post command frames on a background pool;
 * cancel closes the socket and stops the heartbeat. Sends go through webSocket?.send, so anything
 * sent before init or after cancel is dropped.
 */
package com.rallemex.usharegobook.socket

import android.util.Log
import com.rallemex.usharegobook.network.serverUrl
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

object WebSocketOpenDoorV2 {
    const val HOST_NAME_V2 = "203.0.113.10"
    const val PORT_V2 = "10001"

    private var hostName = ""
    private var port = ""
    var webSocket: WebSocket? = null
    private var mThread: Thread? = null
    var jwtToken = ""

    private val msg = "{\"version\":\"1.0.0\",\"type\":1}"
    const val TAG = "WebSocket-send"

    /**
     * Created on first use; sends run on this pool instead of the caller's thread.
     */
    private val writeExecutor: ScheduledExecutorService by lazy { ScheduledThreadPoolExecutor(10) { r -> Thread(r) } }

    private fun createClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .build()
    }

    /**
     * Null or blank arguments keep the earlier value, so initSocket(jwtToken = t) changes only the
     * token.
     */
    fun initSocket(hostName: String? = null, port: String? = null, jwtToken: String? = null) {
        if (!hostName.isNullOrBlank()) {
            WebSocketOpenDoorV2.hostName = hostName
        }
        if (!port.isNullOrBlank()) {
            WebSocketOpenDoorV2.port = port
        }
        if (!jwtToken.isNullOrBlank()) {
            WebSocketOpenDoorV2.jwtToken = jwtToken
        }
    }

    private fun request(): Request {
        // With no host set, both host and port take the fixed defaults.
        if (hostName.isEmpty()) {
            hostName = HOST_NAME_V2
            port = PORT_V2
        }
        // The fixed fallback address follows the server setting (network/ServerSetting.kt).
        val url = if (hostName == HOST_NAME_V2) serverUrl("ws://$hostName:$port") else "ws://$hostName:$port"
        Log.v(TAG, url)
        return Request.Builder()
            .url(url)
            .build()
    }

    /**
     * 创建 request，用传入的监听接口建立 WebSocket 连接
     */
    fun init(webSocketListener: WebSocketListener) {
        // Each call builds a new client and replaces webSocket, so later sends use the newest
        // connection.
        val request = createClient()
        webSocket = request.newWebSocket(request(), webSocketListener)
    }

    /**
     * 启动一个线程每30秒发送一次心跳信息
     */
    fun sendHeartbeat() {
        val mThread = Thread {
            try {
                while (!Thread.currentThread().isInterrupted) {
                    // Sends the type 1 frame, then sleeps 30000 ms; cancel interrupts the sleep,
                    // and the catch ends the thread.
                    webSocket?.let {
                        it.send(msg)
                        Thread.sleep(30000)
                    }
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        // Kept so cancel can interrupt the thread.
        this.mThread = mThread
        mThread.start()
    }

    /**
     * 取消websocket的连接
     */
    internal fun cancel() {
        webSocket?.let {
            webSocket?.cancel()
            webSocket?.close(1000, null)
            // Cleared so later sends become no-ops until init runs again.
            webSocket = null
            mThread?.interrupt()
        }
    }

    /**
     * 发送带 token 的登录请求
     */
    internal fun login() {
        // The token is read when login is called, not when the pool runs the send.
        val stringBuilder = "{\"version\":\"1.0.0\",\"type\":100,\"data\":{\"token\":\"$jwtToken\"}}"
        writeExecutor.execute {
            //  不把 token 写进日志
            Log.v(TAG, "login")
            webSocket?.send(stringBuilder)
        }
    }

    /**
     * 发送指定锁状态指令
     * @param  cab_code  设备id号
     * @param  chest 柜子编号
     * @param  lock 柜门id号
     */
    internal fun sendLockStateInfo(cab_code: String, chest: String, lock: String, state: String) {
        // Type 107. For chest 2, lock 05 and state 1 at time 1000 ms, key is "1000-1" and lock is
        // "2-05".
        val stringBuilder =
            "{\"version\":\"1.0.0\",\"type\":107,\"data\":{\"key\":\"${System.currentTimeMillis()}-${state}\",\"device_id\":\"${cab_code}\",\"lock\":\"${chest}-${lock}\"}}"
        writeExecutor.execute {
            Log.v(TAG, stringBuilder)
            webSocket?.send(stringBuilder)
        }
    }

    /**
     * 发送指定开锁指令
     * @param  cab_code  设备id号
     * @param  chest 柜子编号
     * @param  lock 柜门id号
     * @param  doorId 柜门信息编号
     */
    internal fun sendOpenInfo(cab_code: String, chest: String, lock: String, doorId: String) {
        // Type 103, built like the lock-state frame but with doorId after the time in key.
        val stringBuilder =
            "{\"version\":\"1.0.0\",\"type\":103,\"data\":{\"key\":\"${System.currentTimeMillis()}-${doorId}\",\"device_id\":\"${cab_code}\",\"lock\":\"${chest}-${lock}\"}}"
        writeExecutor.execute {
            Log.v(TAG, stringBuilder)
            webSocket?.send(stringBuilder)
        }
    }
}
