/*
 * Loads banner images and wires up their clicks. When displayImage gets a BannerBean, it loads a
 * fixed upload URL plus ban_img through GlideUtils, then registers a click listener via
 * RxViewUtils.throttleFirstClick that routes by type: library_h5 opens ban_link in WebViewActivity
 * with the user id added as a t parameter, in_applet launches a WeChat mini program with ban_link
 * as its page path, and any other type opens ban_link unchanged. createImageView supplies each
 * banner view center-cropped, padded 15 dp on both sides and preset to a shape drawable.
 */
package com.rallemex.sharebooks.util

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BannerBean
import com.rallemex.sharebooks.operation.ui.common.WebViewActivity
import com.rallemex.sharebooks.shareprefence.UserHelper
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.loader.ImageLoader

class GlideImageLoader(mContext: Context) : ImageLoader() {
    val mUserHelper = UserHelper()
    internal var mContext: Context = mContext

    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        // Any other path type gets neither an image nor click handling.
        if (path is BannerBean) {
            // A null ban_img throws here.
            GlideUtils.loadImageCircleCropRectangle(context,
                    "https://www.images.example/Uploads/" + (path as BannerBean).ban_img!!,
                    imageView)
            RxViewUtils.throttleFirstClick(imageView, object : RxViewUtils.RxViewOnClickListener {
                override fun onClick(view: View) {
                    if ((path as BannerBean).type == "library_h5") {
                        // The separator keeps the query valid: link a?x=1 with userId 7 gives
                        // a?x=1&t=7, while link a gives a?t=7.
                        WebViewActivity.startActivity(context,
                                (path as BannerBean).ban_link + (if ((path as BannerBean).ban_link?.contains("?") == true) "&t=" else "?t=") + mUserHelper.userId,
                                (path as BannerBean).ban_name, true)
                    } else if ((path as BannerBean).type == "in_applet") {
                        launchMinProgram((path as BannerBean).ban_link ?: "")

                    } else
                        WebViewActivity.startActivity(context, (path as BannerBean).ban_link, (path as BannerBean).ban_name, true)

                }
            })


        }

    }

    private fun launchMinProgram(url: String ) {
        val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")

        val req = WXLaunchMiniProgram.Req()
        req.miniprogramType=0
        req.userName = "YOUR_MINI_PROGRAM_ID"  // 填小程序原始id
        req.path =url
                ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }



    override fun createImageView(context: Context): ImageView {
        var imageView = super.createImageView(context)
        imageView.scaleType=ImageView.ScaleType.CENTER_CROP
        imageView.setPadding(ScreenUtils.dpToPxInt(15f),0,ScreenUtils.dpToPxInt(15f),0)
        imageView.setImageResource(R.drawable.shape_radius_10_color_f2f6ec)
        return imageView
    }
}
