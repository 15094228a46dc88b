/*
 * Holds one terminal's book-usage entry and turns its use_type_state code into a display label and
 * an icon; both lookups switch on the same four codes.
 */
package com.rallemex.usharegobook.domain

import android.content.Context
import com.rallemex.usharegobook.R

data class TerminalBookType(
    var sort:Int?,
    var use_type:String?,
    var use_type_state:String?,
    var empty_number:String?
){
    /**
     * 得到类型
     */
    fun getTypeString(context: Context): String? {
        // Any other code, including null, gives null, so callers must handle a missing label. The
        // icon lookup below behaves the same way.
        return when(use_type_state){
            "borrow" -> context.getString(R.string.borrow_return)
            "sell" -> context.getString(R.string.buy_book)
            "drift" -> context.getString(R.string.drifting)
            "exchange" -> context.getString(R.string.share_book)
            else -> null
        }
    }
    /**
     * 得到类型显示图片
     */
    fun getTypePicture():Int?{
        return when(use_type_state){
            "borrow" -> R.mipmap.icon_borrow
            "sell" -> R.mipmap.icon_buy
            "drift" -> R.mipmap.icon_tspl
            "exchange" -> R.mipmap.icom_share
            else -> null
        }
    }
}
