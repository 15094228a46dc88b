/*
 * Registers a Glide model loader for string models so that web addresses go through serverUrl
 * before they are fetched. registerComponents prepends a String-to-InputStream factory, and the
 * factory's loader passes each rewritten address as a GlideUrl to the loader Glide already has for
 * GlideUrl.
 */
package com.rallemex.sharebooks.util.Glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.GlideModule
import com.rallemex.sharebooks.http.serverUrl
import java.io.InputStream

/**
 * Named in the manifest, so Glide takes it when it starts: every picture S and M ask for by its web
 * address is fetched from serverUrl(address), as their other calls are.
 */
class ServerUrlGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend places this loader ahead of the built-in String loaders, so Glide asks it first.
        registry.prepend(String::class.java, InputStream::class.java, object : ModelLoaderFactory<String, InputStream> {
            override fun build(factory: MultiModelLoaderFactory): ModelLoader<String, InputStream> =
                    ServerUrlLoader(factory.build(GlideUrl::class.java, InputStream::class.java))

            override fun teardown() {}
        })
    }

    private class ServerUrlLoader(private val urls: ModelLoader<GlideUrl, InputStream>) : ModelLoader<String, InputStream> {
        override fun handles(model: String): Boolean = model.startsWith("http://") || model.startsWith("https://")

        override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? =
                urls.buildLoadData(GlideUrl(serverUrl(model)), width, height, options)
    }
}
