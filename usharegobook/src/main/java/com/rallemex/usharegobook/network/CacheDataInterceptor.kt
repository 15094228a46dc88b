package com.rallemex.usharegobook.network

import android.content.Context
import android.net.ConnectivityManager
import com.rallemex.usharegobook.activity.MyApplication
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Offline, requests are answered from the cache (up to a week old); online, answers are cached
 * for 10 seconds.
 */
class CacheDataInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!isConnected()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        val response = chain.proceed(request)
        // Offline, max-stale is 60 * 60 * 24 * 7 = 604800 seconds, which is one week.
        val cacheControl = if (isConnected()) "public, max-age=10" else "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7
        return response.newBuilder().header("Cache-Control", cacheControl).removeHeader("Pragma").build()
    }

    private fun isConnected(): Boolean {
        val manager = MyApplication.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
