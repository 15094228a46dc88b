/*
 * Carries one drift record's book details and makes them Parcelable so a record can travel in an
 * Android Parcel, for example inside an Intent or Bundle. writeToParcel writes all eleven fields
 * in declaration order, and the Parcel constructor reads them back positionally in that same
 * order, so adding, removing or reordering a field means changing both lists together.
 */
package com.rallemex.usharegobook.domain

import android.os.Parcel
import android.os.Parcelable

data class RecordByDriftData(
        var id: String?,
        var author: String?,
        var ban_code: String?,
        var book_name: String?,
        var book_num: String?,
        var img: String?,
        var intro: String?,
        var state: Int?,
        var thumb_img: String?,
        var create_time: String?,
        var change_time: String?
): Parcelable {
    /**
     * Reads each value in write order; state uses readValue with a safe cast, so a written null
     * returns as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(author)
        parcel.writeString(ban_code)
        parcel.writeString(book_name)
        parcel.writeString(book_num)
        parcel.writeString(img)
        parcel.writeString(intro)
        // writeValue keeps a null state intact, which writeInt could not store.
        parcel.writeValue(state)
        parcel.writeString(thumb_img)
        parcel.writeString(create_time)
        parcel.writeString(change_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordByDriftData> {
        override fun createFromParcel(parcel: Parcel): RecordByDriftData {
            return RecordByDriftData(parcel)
        }

        override fun newArray(size: Int): Array<RecordByDriftData?> {
            return arrayOfNulls(size)
        }
    }
}
