/*
 * Application that, on startup, registers itself with GetApplication, builds the Dagger
 * AppComponent from app, API and HTTP modules, then runs InitAppData. Activities and fragments
 * read appComponent to inject themselves.
 */
package com.rallemex.sharebooks.base

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex

import com.rallemex.sharebooks.common.GetApplication
import com.rallemex.sharebooks.configure.InitAppData
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.AppModule
import com.rallemex.sharebooks.dagger.BaseApiModule
import com.rallemex.sharebooks.dagger.DaggerAppComponent
import com.rallemex.sharebooks.dagger.HttpModule
import com.rallemex.sharebooks.http.BaseApi

open class MyApplication : Application() {
    private lateinit var mAppComponent: AppComponent
    override fun onCreate() {
        super.onCreate()
        GetApplication.init(this)
        mAppComponent = DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .baseApiModule(BaseApiModule(BaseApi()))
                .httpModule(HttpModule())
                .build()
        InitAppData.start(this)
    }

    /**
     * Reading this before onCreate has built the component throws
     * UninitializedPropertyAccessException.
     */
    val appComponent: AppComponent
        get() {
            return mAppComponent
        }

    protected override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext so classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(base)
    }
}
