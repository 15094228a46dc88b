/*
 * Holds a list of points, each with guid, name, address and distance, and makes each point
 * Parcelable so it can be passed in an Intent or Bundle.
 */
package com.rallemex.sharebooks.bean

import android.os.Parcel
import android.os.Parcelable

class PointBean : CommonData() {

    var content: List<ContentBean>? = null

    class ContentBean() : Parcelable {


        var guid: String? = null
        var name: String? = null
        var address: String? = null
        var distance: String? = null


        /**
         * Reads the fields in the same order writeToParcel writes them; changing one order without
         * the other mixes up the values.
         */
        constructor(parcel: Parcel) : this() {
            guid = parcel.readString()
            name = parcel.readString()
            address = parcel.readString()
            distance = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(guid)
            parcel.writeString(name)
            parcel.writeString(address)
            parcel.writeString(distance)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ContentBean> {

            override fun createFromParcel(parcel: Parcel): ContentBean {
                return ContentBean(parcel)
            }

            /**
             * Returns an array of nulls for the framework to fill.
             */
            override fun newArray(size: Int): Array<ContentBean?> {
                return arrayOfNulls(size)
            }


        }
    }
}
