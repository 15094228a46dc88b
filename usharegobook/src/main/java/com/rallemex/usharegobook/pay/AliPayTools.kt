/*
 * Runs Alipay payment or login on a one-off background thread and passes the outcome to a
 * caller-supplied listener. aliPay and aliLogin each store their listener in one shared field, run
 * the blocking SDK call off the calling thread, and post the result map to mHandler, tagged with
 * SDK_PAY_FLAG or SDK_LOGIN_FLAG. The handler reads the map through PayResult. It calls onSuccess
 * when resultStatus is "9000" and otherwise calls onError with that status. Because the listener
 * field is shared, the listener from the latest call receives every result that arrives after that
 * call.
 */
package com.rallemex.usharegobook.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.PayTask
import java.util.concurrent.ScheduledThreadPoolExecutor
import org.json.JSONException
import org.json.JSONObject

object AliPayTools {
    private const val SDK_PAY_FLAG = 1
    private const val SDK_LOGIN_FLAG = 2


    /**
     * 检查支付宝是否安装
     */
    fun checkAliPayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // A null component means no installed activity handles the alipays scheme, so false is
        // returned.
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * Written by each aliPay or aliLogin call and read by mHandler only when a result arrives.
     */
    private var sOnRequestListener: OnRequestListener? = null

    /**
     * 调起支付宝支付
     */

    fun aliPay(activity: Activity?, orderInfo: String?, onRequestListener: OnRequestListener?) {
        sOnRequestListener = onRequestListener
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            // payV2 blocks until the payment flow ends, which is why it runs on a worker thread.
            // The result map is then posted to the handler's thread.
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // Each call builds its own single-thread pool. Calling shutdown right after execute still
        // lets the queued task finish before the thread ends.
        val threadPoolExecutor = ScheduledThreadPoolExecutor(
            1
        ) { r -> Thread(r) }
        threadPoolExecutor.execute(payRunnable)
        threadPoolExecutor.shutdown()
    }

    /**
     * 支付宝登录
     */
    fun aliLogin(activity: Activity?, authInfo: String?, onRequestListener: OnRequestListener?) {
        sOnRequestListener = onRequestListener

        val authRunnable = Runnable {
            val authTask = AuthTask(activity)
            val result = authTask.authV2(authInfo, true)
            val msg = Message()
            msg.what = SDK_LOGIN_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val threadPoolExecutor = ScheduledThreadPoolExecutor(
            1
        ) { r -> Thread(r) }
        threadPoolExecutor.execute(authRunnable)
        threadPoolExecutor.shutdown()
    }

    /**
     * A Handler with no explicit Looper binds to the Looper of the thread that first initializes
     * AliPayTools, so listener callbacks run on that thread.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String?, String?>)

                    // For payment, result is a JSON string. If it fails to parse or lacks
                    // trade_no, tradeNoFinal stays empty but onSuccess still fires on status 9000.
                    val tradeNo: String = payResult.result ?: ""
                    val resultStatus: String = payResult.resultStatus ?: ""
                    var tradeNoFinal = ""
                    try {
                        val jsonObject = JSONObject(tradeNo)
                        val response = jsonObject.optJSONObject("alipay_trade_app_pay_response")
                        tradeNoFinal = response.optString("trade_no")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        sOnRequestListener!!.onSuccess(tradeNoFinal)
                    } else {
                        sOnRequestListener!!.onError(resultStatus)
                    }
                }

                SDK_LOGIN_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val result = msg.obj as Map<String?, String?>

                    val authResult = PayResult(result)

                    val response: String = authResult.result ?: ""
                    val resultStatus: String = authResult.resultStatus ?: ""

                    // 解析response获取auth_code和user_id字段
                    var authCode = ""
                    var user_id = ""
                    // Splits an &-joined key=value string. For example, "auth_code=A1&user_id=U2"
                    // gives authCode A1 and user_id U2. Any piece without exactly one "=" is
                    // skipped.
                    val split = response.split("&".toRegex()).toTypedArray()
                    for (str in split) {
                        val split2 =
                            str.split("=".toRegex()).toTypedArray()
                        if (split2.size == 2) {
                            if (split2[0] == "auth_code") {
                                authCode = split2[1]
                                continue
                            }

                            if (split2[0] == "user_id") {
                                user_id = split2[1]
                            }
                        }
                    }

                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Both values are joined with "&", so the receiver must split them again.
                        // A missing field leaves its side empty, as in "&U2".
                        sOnRequestListener!!.onSuccess(authCode + "&" + user_id)
                    } else {
                        sOnRequestListener!!.onError(resultStatus)
                    }
                }
            }
        }
    }
}
