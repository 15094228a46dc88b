package com.rallemex.usharegobook.commonsmethods

import android.content.Context
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * Mixin that compresses picked pictures with Luban before they are uploaded.
 */
interface CommonsLubanMethods {

    /**
     * Pictures of at most 100 KB are passed through unchanged. The listener hears once per path,
     * on the main thread.
     */
    fun lubanDo(context: Context, paths: List<String>, listener: OnCompressListener) {
        Luban.with(context)
            .load(paths)
            .ignoreBy(100)
            .setCompressListener(listener)
            .launch()
    }

    /** Deletes the files Luban wrote under the cache folder. */
    fun deleteLuBanCacheFile(context: Context) {
        context.externalCacheDir?.let { File(it, "luban_disk_cache").deleteRecursively() }
    }
}
