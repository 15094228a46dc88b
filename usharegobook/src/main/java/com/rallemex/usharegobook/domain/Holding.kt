/*
 * Library holding record with address, barcode, call number and status that can travel through an
 * Android Parcel. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order.
 */
package com.rallemex.usharegobook.domain

import android.os.Parcel
import android.os.Parcelable

data class Holding(
    var address: String?,
    var barcode: String?,
    var callno: String?,
    var status: String?
) : Parcelable {
    /**
     * Reads the strings back in the exact order writeToParcel wrote them. Reordering either side
     * would silently swap field values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(barcode)
        parcel.writeString(callno)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Holding> {
        override fun createFromParcel(parcel: Parcel): Holding {
            return Holding(parcel)
        }

        override fun newArray(size: Int): Array<Holding?> {
            return arrayOfNulls(size)
        }
    }

}
