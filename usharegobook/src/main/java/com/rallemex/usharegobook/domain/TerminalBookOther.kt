/*
 * Carries only a book's reservation status and its make_guid, and maps is_make to a label by the
 * same rules as TerminalBookEntity.getMakeString.
 */
package com.rallemex.usharegobook.domain

import android.content.Context

import com.rallemex.usharegobook.R

data class TerminalBookOther(
    var is_make: Int?,
    var make_guid: String?
){
    fun getMakeString(context: Context): String { //是否可借阅
       return if(is_make!= null && is_make==1){
            context.getString(R.string.reserved)
        }else if (is_make!= null && is_make==2){
            context.getString(R.string.be_booked)
        }else {
            context.getString(R.string.no_appointment)
        }
    }
}
