/*
 * Wraps OkHttp's HttpLoggingInterceptor and sends each log line to logcat under the tag OkHttp.
 */
package com.rallemex.usharegobook.network

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs requests and answers to logcat at the chosen level.
 */
class MyLoggingInterceptor : Interceptor {
    enum class Level { NONE, BASIC, HEADERS, BODY }

    var level = Level.NONE

    private val logging = HttpLoggingInterceptor { Log.d("OkHttp", it) }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The level is copied on every request, so changing level takes effect from the next call;
        // valueOf needs each enum name to match a HttpLoggingInterceptor.Level name.
        logging.level = HttpLoggingInterceptor.Level.valueOf(level.name)
        return logging.intercept(chain)
    }
}
