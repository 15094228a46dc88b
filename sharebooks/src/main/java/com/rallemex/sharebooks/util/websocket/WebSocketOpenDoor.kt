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

object WebSocketOpenDoor {

    /**
     * Set by init and cleared by cancel; sends made while it is null are skipped.
     */
    var webSocket: WebSocket? = null
    private var hostName= ""
    private var port=""
    private var useid:String?=null
    private val msg = "{\"version\":\"1.0.0\",\"type\":1}"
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

    fun initSocket(hostName:String,port:String,useids:String){
        this.hostName=hostName
        this.port=port
        this.useid=useids
    }
    private fun request(): Request {
        // Fall back to the default server (or the server setting) when initSocket was not called
        if (hostName.isEmpty()){
            val fallback = HttpUrl.get(serverUrl("http://203.0.113.10:10600"))
            this.hostName=fallback.host()
            this.port=fallback.port().toString()
        }
        val uri="ws://$hostName:$port?uid=$useid"
        Log.v("WebSocket",uri)
        return Request.Builder()
                .url(uri)
                .build()
    }
    fun init(webSocketListener: WebSocketListener) {
        val client = createClient()
        val request = request()
        webSocket = client.newWebSocket(request, webSocketListener)
    }

    /**
     * Cancels, closes with normal-closure code 1000, then clears the field so later sends do
     * nothing.
     */
    internal fun cancel() {
        if (webSocket != null) {
            if (webSocket != null) {
                webSocket!!.cancel()
            }
            if (webSocket != null) {
                webSocket!!.close(1000, null)
            }
            webSocket = null
        }
    }

    internal fun sendLockIsOnLine(uid:String) {
        val msg="{\"data\":{\"uid\":\"$uid\"},\"type\":300,\"version\":\"1.0.0\"}"
        // The message text is built on the caller's thread, but it is sent later on the pool,
        // through whichever socket is current at that time.
        getWriteExecutor().execute {
            Log.v("WebSocket",msg)
            webSocket?.send(msg)
        }
    }

    internal fun sendLockStateInfo(uid:String,chest:String,lock:String){
        // chest and lock are inserted unquoted, so callers must pass valid JSON values such as
        // numbers.
        val msg="{\"version\":\"1.0.0\",\"type\":\"200\",\"data\":{\"uid\":\"$uid\",\"payload\":{\"chest\":$chest,\"lock\":$lock}}}"
        getWriteExecutor().execute {
            Log.v("WebSocket",msg)
            webSocket?.send(msg)
        }
    }

    internal fun sendOpenInfo(uid:String,chest:String,lock:String){
        val msg="{\"data\":{\"payload\":{\"chest\":$chest,\"lock\":$lock},\"uid\":\"$uid\"},\"type\":600,\"version\":\"1.0.0\"}"
        getWriteExecutor().execute {
            Log.v("WebSocket",msg)
            webSocket?.send(msg)
        }
    }
}
