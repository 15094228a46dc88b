/*
 * Keeps one shared OkHttp WebSocket for JSON messages that all carry version 1.0.0 and a numeric
 * type. initSocket stores the host, port and token, and init opens the socket with the caller's
 * listener. sendHeartbeat starts a thread that sends type 1 every 30 seconds. Login (100), lock
 * state (107) and open (103) are sent on a pooled executor, and cancel closes the socket and
 * interrupts the heartbeat. login reads jwtToken when it is called, so initSocket should come
 * first.
 */
package com.rallemex.sharebooks.util.websocket

import android.util.Log
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import com.rallemex.sharebooks.http.serverUrl
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

object WebSocketOpenDoorV2 {
    private var mThread:Thread? = null
    const val TAG="WebSocket-send"
    var webSocket: WebSocket? = null
    private var hostName= ""
    private var port=""
    var jwtToken= ""
    private var msg = "{\"version\":\"1.0.0\",\"type\":1}"
    private val writeExecutor: ScheduledExecutorService =
        ScheduledThreadPoolExecutor(10,
                ThreadFactory {
                    Thread(it)
                }
        )
    private fun getWriteExecutor(): ScheduledExecutorService {
        return writeExecutor
    }

    private fun createClient(): OkHttpClient {

        return OkHttpClient.Builder()
                .build()
    }

    fun initSocket(hostName:String,port:String,jwtToken:String){
        this.hostName=hostName
        this.port=port
        this.jwtToken=jwtToken
    }
    private fun request(): Request {
        // Fall back to the default server (or the server setting) when initSocket was not called
        if (hostName.isEmpty()){
            val fallback = HttpUrl.get(serverUrl("http://203.0.113.20:10001"))
            this.hostName=fallback.host()
            this.port=fallback.port().toString()
        }
        val uri="ws://$hostName:$port"
        Log.v(TAG,uri)
        return Request.Builder()
                .url(uri)
                .build()
    }
    fun init(webSocketListener: WebSocketListener) {
        val client = createClient()
        val request = request()
        webSocket = client.newWebSocket(request, webSocketListener)
    }

    fun sendHeartbeat() {
        mThread = Thread {
            try {
                //循环检测线程是否被打断，被打断则退出
                while (!Thread.currentThread().isInterrupted) {
                    if (webSocket!=null){
                        webSocket?.send(msg)
                        Thread.sleep(30000)
                    }
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        mThread!!.start()
    }

    internal fun cancel() {
        if (webSocket != null) {
            if (webSocket != null) {
                webSocket!!.cancel()
            }
            if (webSocket != null) {
                // Close code 1000 is the WebSocket protocol's normal-closure status.
                webSocket!!.close(1000, null)
            }
            webSocket = null
            // The interrupt ends the heartbeat loop, either at its isInterrupted check or by
            // waking its sleep.
            mThread?.interrupt()
        }
    }

    internal fun login() {
        val msg="{\"version\":\"1.0.0\",\"type\":100,\"data\":{\"token\":\"$jwtToken\"}}"
        getWriteExecutor().execute {
            Log.v(TAG,"login")
            webSocket?.send(msg)
        }
    }

    internal fun sendLockStateInfo(cab_code:String,chest:String,lock:String){
        // The key is the current time in milliseconds, and lock joins chest and lock with '-', so
        // chest 2 with lock 5 gives "2-5".
        val msg="{\"version\":\"1.0.0\",\"type\":107,\"data\":{\"key\":\"${System.currentTimeMillis()}\",\"device_id\":\"$cab_code\",\"lock\":\"$chest-$lock\"}}"
        getWriteExecutor().execute {
            Log.v(TAG,msg)
            webSocket?.send(msg)
        }
    }

    internal fun sendOpenInfo(cab_code: String, chest: String, lock: String,doorId:String) {
        // Same shape as the state message, except that the key is the millisecond time followed by
        // a hyphen and doorId.
        val msg="{\"version\":\"1.0.0\",\"type\":103,\"data\":{\"key\":\"${System.currentTimeMillis()}-$doorId\",\"device_id\":\"$cab_code\",\"lock\":\"$chest-$lock\"}}"
        getWriteExecutor().execute {
            Log.v(TAG,msg)
            webSocket?.send(msg)
        }
    }
}
