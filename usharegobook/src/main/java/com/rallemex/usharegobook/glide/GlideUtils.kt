/*
 * Wraps Glide so images load into an ImageView with fixed crop, placeholder and error-image
 * settings for each method. Each view-loading method returns early on a null view. It then ties
 * the request to the caller only if that caller is an Activity or a Fragment; any other caller
 * makes the call do nothing. getBitMap loads through a Context and passes the decoded Bitmap, or
 * null on failure, to a callback. preload only reports whether the image could be loaded.
 */
package com.rallemex.usharegobook.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.rallemex.usharegobook.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

object GlideUtils {

    /**
     * 直接以位图形式加载进ImageView中
     *
     * @param object 上下文
     * @param imgUri 加载的图片
     * @param view 加载到那个图片控件中
     */
    fun loadImageAsBitmap(`object`: Any?, imgUri: Any?, view: ImageView?) {
        // A null view ends the call before any request is built.
        if (view == null) return

        if (`object` is Activity) {
            // DiskCacheStrategy.ALL keeps both the fetched source data and the cropped result on
            // disk; unlike loadImage, no placeholder is set here.
            val requestOptions = RequestOptions()
                .centerCrop()
                .error(R.mipmap.default_fail_rcen)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

            // asBitmap makes Glide decode to a single Bitmap, so an animated source shows as one
            // still frame.
            Glide.with(`object`)
                .asBitmap()
                .load(imgUri)
                .apply(requestOptions)
                .into(view)
        }

        // With a Fragment the request follows that Fragment's lifecycle rather than the
        // Activity's, so it pauses and clears along with the Fragment.
        if (`object` is Fragment) {
            val requestOptions = RequestOptions()
                .centerCrop()
                .error(R.mipmap.default_fail_rcen)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

            Glide.with(`object`)
                .asBitmap()
                .load(imgUri)
                .apply(requestOptions)
                .into(view)
        }
    }

    /**
     * 加载失败显示 R.mipmap.default_fail_rcen
     *
     * @param object 上下文
     */
    fun loadImage(`object`: Any?, imgUri: Any?, view: ImageView?) {
        // Delegates with default_fail_rcen, which serves as both the placeholder and the error
        // image.
        loadImage(`object`, imgUri, view, R.mipmap.default_fail_rcen)
    }

    /**
     * 加载图片
     *
     * @param object 上下文
     * @param id 加载失败显示的默认图片
     */
    fun loadImage(`object`: Any?, imgUri: Any?, view: ImageView?, @DrawableRes id: Int) {
        if (view == null) return

        // The same drawable id shows while loading and again on failure; centerCrop scales the
        // image to fill the view and trims the overflow.
        val requestOptions = RequestOptions().placeholder(id).error(id).centerCrop()

        if (`object` is Activity) {
            Glide.with(`object`)
                .load(imgUri)
                .apply(requestOptions)
                .into(view)
        }

        if (`object` is Fragment) {
            Glide.with(`object`)
                .load(imgUri)
                .apply(requestOptions)
                .into(view)
        }
    }

    @JvmOverloads
    fun loadImageCircleCrop(`object`: Any?, image: Any?, view: ImageView?,@DrawableRes defaultHead: Int = R.mipmap.default_head) {
        if (view == null) return

        // circleCropTransform clips the loaded image to a circle, and defaultHead serves as both
        // the placeholder and the error image.
        val requestOptions =
            RequestOptions.circleCropTransform().placeholder(defaultHead).error(defaultHead)
        if (`object` is Activity) {
            Glide.with(`object`)
                .load(image)
                .apply(requestOptions)
                .into(view)
        }
        if (`object` is Fragment) {
            Glide.with(`object`)
                .load(image)
                .apply(requestOptions)
                .into(view)
        }
    }

    /**
     * A null context returns before any load, so the callback is never called; otherwise it gets
     * the Bitmap on success or null on failure.
     */
    fun getBitMap(context: Context?, image: Any?, `object`: (Bitmap?) -> Unit) {
        if (context == null) return

        Glide.with(context).asBitmap().load(image)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    `object`.invoke(null)
                }
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    `object`.invoke(resource)
                }
            })
    }

    /**
     * 预加载，判断图片能否加载
     *
     * @param o activity或者fragment
     * @param img 加载参数，不区分Uri或者Url等
     * @param back 回调，是否加载成功
     */
    fun preload(o: Any?,img: Any?,back: (Boolean)->Unit){
        // Both callbacks return false so Glide carries on its own handling; the listener only
        // reports the outcome through back.
        val listener: RequestListener<Drawable?> = object : RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>?,
                isFirstResource: Boolean
            ):Boolean {
                back(false)
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ):Boolean {
                back(true)
                return false
            }
        }
        // preload fetches and caches the image with no target view, so a later load of the same
        // img can come from cache; for a caller that is neither an Activity nor a Fragment, back
        // never runs.
        if(o is Activity){
            Glide.with(o)
                .load(img)
                .listener(listener)
                .preload()
        }
        if(o is Fragment){
            Glide.with(o)
                .load(img)
                .listener(listener)
                .preload()
        }
    }

    /**
     * 缩小剧中显示图片
     */
    fun loadImageOfFitCenter(`object`: Any?, imgUri: Any?, view: ImageView?) {
        if (view == null) return

        // fitCenter scales the whole image to fit inside the view and keeps its aspect ratio
        // instead of cropping; only an error image is set.
        val requestOptions =
            RequestOptions().error(R.mipmap.default_fail_rcen).fitCenter()

        if (`object` is Activity) {
            Glide.with(`object`)
                .load(imgUri)
                .apply(requestOptions)
                .into(view)
        }

        if (`object` is Fragment) {
            Glide.with(`object`)
                .load(imgUri)
                .apply(requestOptions)
                .into(view)
        }
    }

}
