package com.rallemex.usharegobook.activity

import android.app.Application

/**
 * The application: keeps itself where SharedPreferences, the HTTP cache and location reach it.
 */
class MyApplication : Application() {

    companion object {
        lateinit var application: Application
    }

    override fun onCreate() {
        super.onCreate()
        application = this
    }
}
