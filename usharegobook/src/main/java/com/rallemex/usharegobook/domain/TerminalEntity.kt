/*
 * Carries one terminal's address, distance, id, name, coordinates and stack number. It implements
 * Parcelable so it can be passed between Android components.
 */
package com.rallemex.usharegobook.domain

import android.os.Parcel
import android.os.Parcelable

data class TerminalEntity(
    var address: String?,
    var distance: String?,
    var guid: String?,
    var name: String?,
    var lat: String?,
    var lon: String?,
    var stack_number: String?
) : Parcelable {
    /**
     * Reads the seven strings in the same order that writeToParcel writes them. Reordering either
     * side would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(distance)
        parcel.writeString(guid)
        parcel.writeString(name)
        parcel.writeString(lat)
        parcel.writeString(lon)
        parcel.writeString(stack_number)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR object to rebuild single entities and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TerminalEntity> {
        override fun createFromParcel(parcel: Parcel): TerminalEntity {
            return TerminalEntity(parcel)
        }

        override fun newArray(size: Int): Array<TerminalEntity?> {
            return arrayOfNulls(size)
        }
    }

}
