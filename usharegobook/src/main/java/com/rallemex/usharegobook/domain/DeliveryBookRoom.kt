/*
 * Defines a Room entity and, nested inside it, the DAO that reads and writes its table.
 */
package com.rallemex.usharegobook.domain

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/**
 * 配送书包里的一本书，存在本地数据库（表 DeliveryBookRoom），id 为 0 时插入由数据库分配。
 */
@Entity
class DeliveryBookRoom {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var ISBN: String? = null
    var author: String? = null
    var barcode: String? = null
    var book_name: String? = null
    var img: String? = null
    var pre_time: String? = null
    var press: String? = null
    var price: String? = null
    var type_name: String? = null
    var address: String? = null
    var callno: String? = null
    var status: String? = null

    @Dao
    interface DeliveryBookRoomDao {
        /**
         * REPLACE means a row whose id already exists is overwritten instead of making the insert
         * fail.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insert(vararg deliveryBookRoom: DeliveryBookRoom)

        @Delete
        fun delete(mDeliveryBookRoom: DeliveryBookRoom)

        /**
         * Returns the number of rows deleted, which is 0 when the table was already empty.
         */
        @Query("DELETE FROM DeliveryBookRoom")
        fun deleteAll(): Int

        /**
         * Room rejects non-suspending queries on the main thread unless the database was built to
         * allow them.
         */
        @Query("SELECT * FROM DeliveryBookRoom")
        fun loadAll(): List<DeliveryBookRoom>?

        @Query("select * from DeliveryBookRoom where barcode = :barcode")
        fun getDeliveryBookRoom(barcode: String?): List<DeliveryBookRoom>?
    }
}
