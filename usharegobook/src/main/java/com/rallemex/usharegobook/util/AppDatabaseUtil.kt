/*
 * Builds a new AppDatabase on every call, allows queries on the main thread and wipes all tables
 * when no migration covers a schema change.
 */
package com.rallemex.usharegobook.util

import android.app.Application
import androidx.room.Room

object AppDatabaseUtil {
    fun provideAppDatabaseModule(context: Application): AppDatabase {
        return Room.databaseBuilder(context, AppDatabase::class.java, "android_room_dev.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }
}
