/*
 * Holds one book record and makes it Parcelable so it can be passed between Android components.
 * writeToParcel writes the thirteen properties in declaration order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two sequences must always
 * change together.
 */
package com.rallemex.usharegobook.domain

import android.os.Parcel
import android.os.Parcelable

data class DeliveryBookEntity(
    var ISBN: String?,
    var author: String?,
    var barcode: String?,
    var book_name: String?,
    var holding: List<Holding>?,
    var img: String?,
    var is_detail_api: Boolean?,
    var pre_time: String?,
    var press: String?,
    var price: String?,
    var type_name: String?,
    var metatable: String?,
    var metaid: String?
) : Parcelable {
    /**
     * Reads the fields in write order; a null holding list comes back as null, and readValue lets
     * a null is_detail_api stay null instead of becoming false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Holding.CREATOR),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ISBN)
        parcel.writeString(author)
        parcel.writeString(barcode)
        parcel.writeString(book_name)
        // writeTypedList has each Holding write itself through its own writeToParcel.
        parcel.writeTypedList(holding)
        parcel.writeString(img)
        parcel.writeValue(is_detail_api)
        parcel.writeString(pre_time)
        parcel.writeString(press)
        parcel.writeString(price)
        parcel.writeString(type_name)
        parcel.writeString(metatable)
        parcel.writeString(metaid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It must be named CREATOR, because the Android parcel framework looks up the creator by that
     * field name.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryBookEntity> {
        override fun createFromParcel(parcel: Parcel): DeliveryBookEntity {
            return DeliveryBookEntity(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryBookEntity?> {
            return arrayOfNulls(size)
        }
    }
}
