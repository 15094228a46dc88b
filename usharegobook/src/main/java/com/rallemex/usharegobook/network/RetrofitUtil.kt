/*
 * Holds one shared Retrofit client and the ApiService made from it, all built on first use of the
 * object. Initializing apiService reads retrofit, which reads okHttpClient, so the OkHttp client
 * with timeouts, two interceptors and a disk cache is built first.
 */
package com.rallemex.usharegobook.network

import com.rallemex.usharegobook.activity.MyApplication
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtil {
    private val retrofit : Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(serverUrl("https://api.library.example/readadmin/public/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Disk cache limit in bytes, 100 * 1024 * 1024 = 104857600.
     */
    val size: Int = 100 * 1024 * 1024
    /**
     * Seconds, applied alike to the connect, read and write timeouts.
     */
    val connectionTime : Int = 30
    val okHttpClient: OkHttpClient by lazy {

        // Added before CacheDataInterceptor, so OkHttp runs it first on each request.
        val loggingInterceptor = MyLoggingInterceptor()
        loggingInterceptor.level = MyLoggingInterceptor.Level.BODY

        // If this is null, File(null, "OkHttpCache") gives a path relative to the working
        // directory.
        val application = MyApplication.application
        val  builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(connectionTime.toLong(), TimeUnit.SECONDS)
            .readTimeout(connectionTime.toLong(), TimeUnit.SECONDS)
            .writeTimeout(connectionTime.toLong(), TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(CacheDataInterceptor())
            .cache(Cache(File(application?.cacheDir, "OkHttpCache"), size.toLong()))

        builder.build()
    }

    /**
     * Created as soon as RetrofitUtil is first used, and this builds retrofit and okHttpClient. It
     * must stay below size and connectionTime, or they would still read 0 here.
     */
    @get:JvmName("apiServiceInstance")
    var apiService: ApiService = retrofit.create(ApiService::class.java)

    /**
     * Compiles without a JVM name clash only because the property getter was renamed to
     * apiServiceInstance.
     */
    fun getApiService(): ApiService = apiService

}
