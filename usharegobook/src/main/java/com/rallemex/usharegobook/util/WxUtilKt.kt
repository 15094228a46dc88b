/*
 * Sends requests to WeChat through its open SDK: opening a mini program page, or sharing a mini
 * program card or web link to a chat. Each function creates its own API instance and returns
 * silently when the Context is null. The share functions use the given bitmap or the app icon,
 * scale it to a 150×150 thumbnail and encode it with ViewUtils.bmpToByteArray before sending.
 */
package com.rallemex.usharegobook.util

import android.content.Context
import android.graphics.Bitmap

import com.rallemex.usharegobook.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

fun launchWxMinProgram(context: Context?, url: String) {
    context ?: return
    //通过WXAPIFactory工厂，获取IWXAPI的实例
    val wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")

    val req = WXLaunchMiniProgram.Req()
    req.miniprogramType = 0;
    req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
    // url is the mini program page path, which may carry query parameters.
    req.path = url                  // 拉起小程序页面的可带参路径
    req.miniprogramType = 0// 可选打开 开发版，体验版和正式版
    wxapi.sendReq(req);
}

fun shareWxMinProgram(context: Context?, title: String, description: String, path: String,
                      bitmap: Bitmap? = null) {
    context ?: return
    val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")

    val miniProgramObj = WXMiniProgramObject()
    miniProgramObj.webpageUrl = "https://www.shop.example/mobile/#/"  //兼容低版本的网页链接
    miniProgramObj.miniprogramType = 0// 正式版:0，测试版:1，体验版:2
    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始id
    miniProgramObj.path = path            //小程序页面路径
    val msg = WXMediaMessage(miniProgramObj)
    msg.title = title                      // 小程序消息title
    msg.description = description               // 小程序消息desc
    // With no bitmap passed, the app icon is rasterised; if no bitmap results, nothing is shared.
    val bitmap = (bitmap ?: ViewUtils.getBitmap(context, R.mipmap.app_icon)) ?: return

    // Only the scaled copy is recycled by bmpToByteArray; the caller's bitmap is not recycled
    // there.
    val thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true)// 小程序消息封面图片
    msg.thumbData = ViewUtils.bmpToByteArray(thumbBmp, true)  // 设置缩略图

    val req = SendMessageToWX.Req()
    // The transaction string tags the request so the SDK's response can be matched to it.
    req.transaction = "miniProgram"
    req.message = msg
    req.scene = SendMessageToWX.Req.WXSceneSession  // 表示发送给朋友会话
    api.sendReq(req)
}

fun shareWxUrl(context: Context?, title: String, description: String, path: String, bitmap: Bitmap? = null) {
    context ?: return
    val webPage = WXWebpageObject()
    webPage.webpageUrl = path                     //网页链接
    val msg = WXMediaMessage(webPage)
    msg.title = title                      //消息title
    msg.description = description               //消息desc
    // Same thumbnail fallback as the mini program share: with no bitmap, nothing is sent.
    val bitmap = (bitmap ?: ViewUtils.getBitmap(context, R.mipmap.app_icon)) ?: return

    val thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true)// 消息封面图片
    msg.thumbData = ViewUtils.bmpToByteArray(thumbBmp, true)  // 设置缩略图
    val req = SendMessageToWX.Req()
    req.transaction = "webpage"
    req.message = msg
    req.scene = SendMessageToWX.Req.WXSceneSession  // 表示发送给朋友会话
    // Unlike the other functions, the API instance is created only after the message is built.
    val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
    api.sendReq(req)
}
