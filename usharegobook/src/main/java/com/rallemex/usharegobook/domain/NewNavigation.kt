/*
 * Holds one navigation entry's behavior, content and image fields, and implements Parcelable so it
 * can travel through Android Parcels. writeToParcel writes the ten fields in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.rallemex.usharegobook.domain

import android.os.Parcel
import android.os.Parcelable

data class NewNavigation(
    var behavior_icon: String?,
    var behavior_id: Int?,
    var behavior_name: String?,
    var case_guid: String?,
    var content: String?,
    var create_time: String?,
    var id: Int?,
    var img: String?,
    var sort: Int?,
    var thumb_img: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(behavior_icon)
        // Using writeValue instead of writeInt lets a null Int survive. The constructor restores
        // it with readValue and a safe cast.
        parcel.writeValue(behavior_id)
        parcel.writeString(behavior_name)
        parcel.writeString(case_guid)
        parcel.writeString(content)
        parcel.writeString(create_time)
        parcel.writeValue(id)
        parcel.writeString(img)
        parcel.writeValue(sort)
        parcel.writeString(thumb_img)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewNavigation> {
        override fun createFromParcel(parcel: Parcel): NewNavigation {
            return NewNavigation(parcel)
        }

        override fun newArray(size: Int): Array<NewNavigation?> {
            return arrayOfNulls(size)
        }
    }
}
