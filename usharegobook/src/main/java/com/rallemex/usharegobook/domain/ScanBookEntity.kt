/*
 * Holds one book's catalogue details plus scan, library and drift fields, and lets it cross
 * Android boundaries as a Parcel. writeToParcel writes every field in declaration order, and the
 * secondary constructor reads them back in that same order, so any added or moved field must
 * change in both places. CREATOR rebuilds instances from a parcel through that constructor.
 */
package com.rallemex.usharegobook.domain

import android.os.Parcel
import android.os.Parcelable

data class ScanBookEntity(
        var ISBN: String? = null,
        var author: String? = null,
        var book_name: String? = null,
        var img: String? = null,
        var intro: String? = null,
        var pre_time: String? = null,
        var press: String? = null,
        var price: String? = null,
        var thumb_img: String? = null,
        var type_id: String? = null,
        var type_name: String? = null,

        //是否是扫码获得的书籍
        var is_scan: Boolean = true,
        var ban_code: String? = null,
        var lib_id: String? = null,
        var callno: String? = null,
        var drift_log_id: String? = null  //漂流json的日志id

) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them; a mismatch would shift every
     * later field into the wrong property. Any nonzero byte becomes true for is_scan.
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
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ISBN)
        parcel.writeString(author)
        parcel.writeString(book_name)
        parcel.writeString(img)
        parcel.writeString(intro)
        parcel.writeString(pre_time)
        parcel.writeString(press)
        parcel.writeString(price)
        parcel.writeString(thumb_img)
        parcel.writeString(type_id)
        parcel.writeString(type_name)
        // A Boolean goes across as one byte, 1 for true and 0 for false, matching the
        // constructor's nonzero check.
        parcel.writeByte(if (is_scan) 1 else 0)
        parcel.writeString(ban_code)
        parcel.writeString(lib_id)
        parcel.writeString(callno)
        parcel.writeString(drift_log_id)
    }

    /**
     * Zero marks no special contents such as file descriptors among the fields.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find the static field it uses to rebuild instances from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<ScanBookEntity> {
        override fun createFromParcel(parcel: Parcel): ScanBookEntity {
            return ScanBookEntity(parcel)
        }

        /**
         * Slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<ScanBookEntity?> {
            return arrayOfNulls(size)
        }
    }

}
