/*
 * Builds the networking stack as singletons. First comes an OkHttpClient with body logging, a
 * cache interceptor and a disk cache. A Retrofit built on that client uses Gson conversion and
 * RxJava2 call adapters, and it in turn creates the ApiService proxy. Dagger resolves the three
 * providers in that order, because each one takes the previous result as its parameter.
 */
package com.rallemex.sharebooks.dagger

import com.rallemex.sharebooks.base.MyApplication
import com.rallemex.sharebooks.http.BaseApi
import com.rallemex.sharebooks.http.CacheDataInterceptor
import com.rallemex.sharebooks.http.serverUrl
import com.rallemex.sharebooks.http.subscribers.ApiService
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * @说明: 网络连接管理
 * 1. 日志类
 * 2. 共用连接
 * 3. 生成ApiService
 */
@Module
class HttpModule {
    @Singleton
    @Provides
    internal fun provideOkHttpClient(
        myApplication: MyApplication,
        baseApi: BaseApi): OkHttpClient {
        val builder = OkHttpClient.Builder()

        val interceptor = HttpLoggingInterceptor()
        // BODY logs request and response lines, headers and full bodies for every call.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        val cacheDir = File(myApplication.cacheDir, "OkHttpCache")
        //100M缓存
        val cacheSize = 100 * 1024 * 1024L
        val cache = Cache(cacheDir, cacheSize)
        // A single BaseApi value, read as seconds, sets the connect, read and write timeouts
        // alike.
        builder.connectTimeout(baseApi.connectionTime, TimeUnit.SECONDS)
            .readTimeout(baseApi.connectionTime, TimeUnit.SECONDS)
            .writeTimeout(baseApi.connectionTime, TimeUnit.SECONDS)

            .addInterceptor(interceptor)

            .addInterceptor(CacheDataInterceptor())
            .cache(cache)

        return builder.build()
    }

    @Singleton
    @Provides
    internal fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        val builder = Retrofit.Builder()


        // The base URL is passed through serverUrl before use; Retrofit rejects a base URL whose
        // path does not end in a slash.
        builder.baseUrl(serverUrl("http://www.bookapp.example/readshareadmin/public/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
        return builder.build()
    }

    @Singleton
    @Provides
    internal fun provideApiService(retrofit: Retrofit): ApiService {
        // Retrofit returns a dynamic proxy that turns each annotated ApiService method into a call
        // on the shared client.
        return retrofit.create(ApiService::class.java)
    }
}
