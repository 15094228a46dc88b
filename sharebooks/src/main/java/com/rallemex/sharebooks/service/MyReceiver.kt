/*
 * Handles JPush broadcasts. Each call first starts the JPush PushService, then reads the JSON
 * extra into messageType and messageNode, and then branches on the intent action. A custom message
 * of type "LoginValidate" posts 26 on RxBus. An opened notification passes both values on: in a
 * "data" bundle to a relaunched app if the app is not alive, otherwise to MessageToActivityUtils.
 */
package com.rallemex.sharebooks.service

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import cn.jpush.android.service.PushService
import com.rallemex.sharebooks.util.MessageToActivityUtils
import com.rallemex.sharebooks.util.SystemUtils
import com.rallemex.sharebooks.util.rx.RxBus
import org.json.JSONException
import org.json.JSONObject

class MyReceiver : BroadcastReceiver() {
    /**
     * These are set only when the extra parses, so if it is absent or invalid they keep this
     * instance's earlier values, or "" on a new instance.
     */
    private var messageType = ""
    private var messageNode = ""

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent?) {
        val intentI = Intent(context, PushService::class.java)
        // From API 26 (O) a service started from the background must use startForegroundService;
        // older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intentI)
        } else {
            context.startService(intentI)
        }
        if (intent == null) return
        val bundle = intent.extras
        var extra: String? = null
        bundle?.let {
            extra = bundle.getString("cn.jpush.android.EXTRA")
        }
        if (!TextUtils.isEmpty(extra)) {
            try {
                // optString gives "" for a missing key, so a JSON without "type" matches no branch
                // below.
                val json = JSONObject(extra)
                messageType = json.optString("type")
                messageNode = json.optString("node")

            } catch (e: JSONException) {
                e.printStackTrace()

            }
        }
        // A null action becomes "", which matches neither case.
        when (val action: String = if(intent.action == null) "" else intent.action!!) {
            "cn.jpush.android.intent.MESSAGE_RECEIVED" -> {
                when (messageType) {
                    "LoginValidate" -> RxBus.getDefault().post(26) //websocket 退出
                }
            }

            "cn.jpush.android.intent.NOTIFICATION_OPENED" -> {
                //点击推送消息
                if (!SystemUtils.isAppAlive(context, context.packageName)) {
                    // The app is not running, so its launcher activity starts in a new task and
                    // carries type and node for routing.
                    val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                    if (launchIntent != null) {
                        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        val bundle = Bundle()
                        bundle.putString("messageType", messageType)
                        bundle.putString("messageNode", messageNode)
                        launchIntent.putExtra("data", bundle)
                        context.startActivity(launchIntent)
                    }
                } else {
                    // The app is already running, so routing happens directly, with null as the
                    // first argument.
                    MessageToActivityUtils.startActivity(null, messageType, messageNode)
                }
            }
        }
    }
}
