/*
 * Persists the library id and name and the current borrowing list in the "library_book"
 * preferences. The list is one string: each book's ten fields are joined by "%#" and books are
 * joined by "&#". The libraryBook getter parses that string again on every read, and addBook and
 * deleteBook rewrite it.
 */
package com.rallemex.sharebooks.shareprefence

import com.rallemex.sharebooks.bean.LibrarBookListEntity
import com.rallemex.sharebooks.util.ToastUtils

/**
 * 当前借阅的图书设置
 */
class LibraryBookListHelp {
    private val LIBID = "libid"
    private val LIBNAME = "libname"
    private val BOOK = "book"
    private val ls = SPUtils("library_book")

    fun getLibId(): String {
        // A stored null comes back as "".
        return ls.getString(LIBID) ?: ""
    }

    fun setLibId(value: String) {
        ls.put(LIBID, value)
    }

    fun getLibName(): String? {
        return ls.getString(LIBNAME)
    }

    fun setLibName(value: String?) {
        ls.put(LIBNAME, value)
    }

    /** Property forms of the accessors above, for callers that use them as properties. */
    var libId: String @JvmName("libIdProperty") get() = getLibId()
        @JvmName("setLibIdProperty") set(value) = setLibId(value)
    var libName: String? @JvmName("libNameProperty") get() = getLibName()
        @JvmName("setLibNameProperty") set(value) = setLibName(value)

    @get:JvmName("libraryBookProperty")
    var libraryBook: ArrayList<LibrarBookListEntity>? = null
        get() {
            // Every read builds a new list, so changes made to a returned list are never saved.
            field = ArrayList()
            val data: String? = ls.getString(BOOK)
            if (data == null || data.isEmpty()) return field

            data.split("&#").forEach {
                val dataList = it.split("%#")
                // Parts without exactly ten fields are skipped. This drops the empty first part,
                // because addBook prefixes every record with "&#". It also drops a book if any of
                // its fields contains "%#".
                if (dataList.size == 10) {
                    val libraryBook = LibrarBookListEntity()
                    libraryBook.book_name = dataList[0]
                    libraryBook.author = dataList[1]
                    libraryBook.img = dataList[2]
                    libraryBook.isbn = dataList[3]
                    libraryBook.barcode = dataList[4]
                    libraryBook.price = dataList[5]
                    libraryBook.press = dataList[6]
                    libraryBook.pre_time = dataList[7]
                    libraryBook.callno = dataList[8]
                    libraryBook.address = dataList[9]
                    field!!.add(libraryBook)
                }
            }
            return field
        }

    fun getLibraryBook(): ArrayList<LibrarBookListEntity>? = libraryBook

    fun addBook(bean: LibrarBookListEntity) {
        libraryBook?.forEach {
            // Duplicates are found by barcode: a toast is shown and nothing is stored.
            if (bean.barcode == it.barcode) {
                ToastUtils.showShort("条码号为" + it.barcode + "已加入列表")
                return
            }
        }
        val data = bean.book_name + "%#" + bean.author + "%#" + bean.img + "%#" + bean.isbn + "%#" + bean.barcode + "%#" +
                bean.price + "%#" + bean.press + "%#" + bean.pre_time + "%#" + bean.callno + "%#" + bean.address
        // Appends one record to the stored string, so storage is read before each write.
        ls.put(BOOK, ls.getString(BOOK) + "&#" + data)
    }

    fun deleteBook(banCode: String?) {
        // the getter builds a new list on each read, so keep one copy
        val books = libraryBook
        // Removes every book with that barcode, empties storage, and then re-adds the rest in
        // their old order. Each addBook reads the list back, so the barcode check runs against the
        // books already re-added.
        books?.removeAll { it.barcode == banCode }
        clearBook()
        books?.forEach {
            addBook(it)
        }
    }

    fun clearBook() {
        ls.put(BOOK, "")
    }
}
