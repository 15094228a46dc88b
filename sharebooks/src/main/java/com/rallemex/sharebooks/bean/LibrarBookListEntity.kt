/*
 * Holds one library borrowing record of ten nullable string fields and makes it Parcelable, so it
 * can be written into an Android Parcel and rebuilt from one. writeToParcel writes the fields in a
 * fixed order, the Parcel constructor reads them back in that same order, and CREATOR hands that
 * constructor to the framework.
 */
package com.rallemex.sharebooks.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 图书馆 借书记录表
 * */
class LibrarBookListEntity() : Parcelable {


    var book_name: String? = null
    var author: String? = null
    var img: String? = null
    var ISBN: String? = null
    /** Callers read ISBN as isbn (the name its Java getter getISBN() gave). */
    var isbn: String?
        get() = ISBN
        set(value) { ISBN = value }
    var barcode: String? = null
    var price: String? = null
    var press: String? = null
    var pre_time: String? = null
    var callno: String? = null
    var address: String? = null

    /**
     * Must read in exactly the order writeToParcel writes; swapping two reads would silently put,
     * say, the author into book_name.
     */
    constructor(parcel: Parcel) : this() {
        book_name = parcel.readString()
        author = parcel.readString()
        img = parcel.readString()
        // The isbn property reads and writes this same field, so only ISBN is parceled and nothing
        // is stored twice.
        ISBN = parcel.readString()
        barcode = parcel.readString()
        price = parcel.readString()
        press = parcel.readString()
        pre_time = parcel.readString()
        callno = parcel.readString()
        address = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(book_name)
        parcel.writeString(author)
        parcel.writeString(img)
        parcel.writeString(ISBN)
        parcel.writeString(barcode)
        parcel.writeString(price)
        parcel.writeString(press)
        parcel.writeString(pre_time)
        parcel.writeString(callno)
        parcel.writeString(address)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LibrarBookListEntity> {
        override fun createFromParcel(parcel: Parcel): LibrarBookListEntity {
            return LibrarBookListEntity(parcel)
        }

        override fun newArray(size: Int): Array<LibrarBookListEntity?> {
            return arrayOfNulls(size)
        }
    }


}
