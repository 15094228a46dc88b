/*
 * Singleton-scoped Dagger component assembled from AppModule, HttpModule and BaseApiModule. Its
 * four provision methods are the only bindings that dependent components such as CommonComponent
 * can see.
 */
package com.rallemex.sharebooks.dagger

import com.rallemex.sharebooks.base.MyApplication
import com.rallemex.sharebooks.http.BaseApi
import com.rallemex.sharebooks.http.subscribers.ApiService
import com.google.gson.Gson
import dagger.Component
import javax.inject.Singleton

/**
 * @说明: 主要Component
 */
@Singleton
@Component(modules = [(AppModule::class), (HttpModule::class), (BaseApiModule::class)])
interface AppComponent {

    fun getMyApplication() : MyApplication

    fun getGson() : Gson

    fun getBaseApi() : BaseApi

    fun getApiService(): ApiService

}
