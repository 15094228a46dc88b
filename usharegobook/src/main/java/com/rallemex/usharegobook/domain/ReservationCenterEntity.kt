/*
 * Carries one reservation's book details, location and timing fields, and lets Android pass a
 * reservation between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, the secondary constructor reads them back in that same order, and CREATOR hands both to
 * the framework.
 */
package com.rallemex.usharegobook.domain

import android.os.Parcel
import android.os.Parcelable

data class ReservationCenterEntity(
    var ISBN: String?,
    var add_time: String?,
    var address: String?,
    var author: String?,    //作者
    var book_guid: String?,
    var book_name: String?, //书名
    var case_name: String?,
    var expir_time: String?,//预约到期时间
    var img: String?,
    var make_guid: String?,
    var take_time: String?,
    var use_type: String?,
    var lib_name:String?,
    var door_id:String?,

    var ban_code:String?,
    var state:Int,
    var type_name: String?,
    var pre_time: String?,
    var price: String?,
    var intro: String?,
    var press: String?
) : Parcelable {
    /**
     * Reads twenty strings plus state as an Int in sixteenth place, matching writeToParcel field
     * for field. A mismatch would shift values into the wrong properties. readString can return
     * null, which every String parameter accepts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    /**
     * Writes the properties in declaration order. Adding, removing or moving a property means
     * changing this method and the Parcel constructor together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ISBN)
        parcel.writeString(add_time)
        parcel.writeString(address)
        parcel.writeString(author)
        parcel.writeString(book_guid)
        parcel.writeString(book_name)
        parcel.writeString(case_name)
        parcel.writeString(expir_time)
        parcel.writeString(img)
        parcel.writeString(make_guid)
        parcel.writeString(take_time)
        parcel.writeString(use_type)
        parcel.writeString(lib_name)
        parcel.writeString(door_id)
        parcel.writeString(ban_code)
        parcel.writeInt(state)
        parcel.writeString(type_name)
        parcel.writeString(pre_time)
        parcel.writeString(price)
        parcel.writeString(intro)
        parcel.writeString(press)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static field named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ReservationCenterEntity> {
        override fun createFromParcel(parcel: Parcel): ReservationCenterEntity {
            return ReservationCenterEntity(parcel)
        }

        /**
         * Returns an array of the requested size, with every slot null.
         */
        override fun newArray(size: Int): Array<ReservationCenterEntity?> {
            return arrayOfNulls(size)
        }
    }


}
