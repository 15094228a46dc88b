/*
 * Wraps Glide requests that load pictures into a view, into a callback or only into the cache.
 * Each view loader uses the given context when there is one and the view's own otherwise, so the
 * request follows that context's lifecycle. The plain and circle loaders share options(), which
 * adds a placeholder and error picture only for a nonzero resource, while the other loaders build
 * their own options. Blurring comes from a private transformation that keys the disk cache by a
 * fixed tag.
 */
package com.rallemex.sharebooks.util.Glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.callback.CallBackOfMessage
import com.rallemex.sharebooks.util.ScreenUtils
import java.security.MessageDigest

/**
 * 图片加载。placeholder 为 0 时不设占位图和失败图。url 是图片地址；loadImage 也接受图片资源 id。
 */
object GlideUtils {

    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context?, url: Any?, imageView: ImageView, placeholder: Int = 0) {
        Glide.with(context ?: imageView.context).load(url).apply(options(placeholder)).into(imageView)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImageCircleCrop(context: Context?, url: String?, imageView: ImageView, placeholder: Int = 0) {
        Glide.with(context ?: imageView.context).load(url).apply(options(placeholder).circleCrop()).into(imageView)
    }

    /** Rounded corners of 5dp. */
    @JvmStatic
    fun loadImageCircleCropRectangle(context: Context?, url: String?, imageView: ImageView) {
        Glide.with(context ?: imageView.context).load(url)
                .apply(RequestOptions().transform(RoundedCorners(ScreenUtils.dpToPxInt(5f)))).into(imageView)
    }

    /** Blurred, for the backdrop behind a book cover. */
    @JvmStatic
    fun loadImageGaussian(context: Context?, url: String?, imageView: ImageView) {
        Glide.with(context ?: imageView.context).load(url)
                .apply(RequestOptions().transform(BlurTransformation())).into(imageView)
    }

    @JvmStatic
    fun loadImageOfFitCenter(context: Context?, url: String?, imageView: ImageView) {
        Glide.with(context ?: imageView.context).load(url).apply(RequestOptions().fitCenter()).into(imageView)
    }

    @JvmStatic
    fun loadImageAsBitmap(context: Context?, url: String?, imageView: ImageView) {
        // asBitmap decodes a still bitmap, so an animated GIF shows only its first frame.
        Glide.with(context ?: imageView.context).asBitmap().load(url).into(imageView)
    }

    /** callBack gets (0, Bitmap) when the image loads and (1, null) when it fails. */
    @JvmStatic
    fun getBitMap(context: Context, url: String?, callBack: CallBackOfMessage) {
        // The target has no view, so nothing is displayed; the result reaches the caller only
        // through callBack.
        Glide.with(context).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callBack.doNext(0, resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callBack.doNext(1, null)
            }
        })
    }

    /** Loads the image into the cache; callBack gets 0 when it is there and 1 when it fails. */
    @JvmStatic
    fun preload(context: Context, url: String?, callBack: CallBack) {
        // preload() fetches and decodes into the cache without any target, so a later load of the
        // same url can be served from the cache.
        Glide.with(context).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                callBack.doNext(1)
                // Returning false lets Glide carry on with its normal handling of the failure or
                // the resource.
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                callBack.doNext(0)
                return false
            }
        }).preload()
    }

    private fun options(placeholder: Int): RequestOptions {
        val options = RequestOptions()
        // Zero means no resource; any other id is shown both while loading and on failure.
        return if (placeholder == 0) options else options.placeholder(placeholder).error(placeholder)
    }

    /** Shrinks the bitmap to 1/16 and draws it back at full size, which blurs it. */
    private class BlurTransformation : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // E.g. an output of 320 × 480 shrinks to 20 × 30 and scales back to 320 × 480; max(1,
            // …) keeps outputs under 16 px from shrinking to 0, which createScaledBitmap rejects.
            val small = Bitmap.createScaledBitmap(toTransform, Math.max(1, outWidth / 16), Math.max(1, outHeight / 16), true)
            return Bitmap.createScaledBitmap(small, outWidth, outHeight, true)
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // Glide folds this tag into the disk cache key, so blurred results are stored apart
            // from plain ones of the same url.
            messageDigest.update("blur16".toByteArray())
        }

        /**
         * Every instance equals every other and shares one hash code, so cache keys match across
         * requests.
         */
        override fun equals(other: Any?): Boolean = other is BlurTransformation

        override fun hashCode(): Int = "blur16".hashCode()
    }
}
