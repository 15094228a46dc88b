/*
 * Stores strings under keys in the "data_status" preferences; getData returns "" for a key that
 * was never set.
 */
package com.rallemex.sharebooks.shareprefence

class DataHelper {
    companion object {
        const val FIRSTTOAPP = "FIRSTTOAPP"
        const val FLOATING = "floating"
    }
    private val ls = SPUtils("data_status")

    fun setData(dataName: String, data: String) {
        ls.put(dataName, data)
    }

    fun getData(dataName: String): String {
        return ls.getString(dataName, "")
    }
}
