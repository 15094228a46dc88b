/*
 * Room database with one entity table for DeliveryBookRoom at schema version 5, reached through
 * the mDeliveryBookRoomDao accessor.
 */
package com.rallemex.usharegobook.util

import androidx.room.Database
import androidx.room.RoomDatabase
import com.rallemex.usharegobook.domain.DeliveryBookRoom

@Database(entities = [DeliveryBookRoom::class], version = 5, exportSchema = true)
abstract class AppDatabase : RoomDatabase() {
    abstract fun mDeliveryBookRoomDao(): DeliveryBookRoom.DeliveryBookRoomDao
}
