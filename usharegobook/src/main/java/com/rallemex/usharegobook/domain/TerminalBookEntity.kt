/*
 * Holds one book record from a terminal cabinet and turns its reservation status, or a
 * caller-given transaction type, into localized labels from app resources. Every property is
 * nullable and mutable, so a record can be partly filled. Being Serializable, an instance with a
 * non-null case_info serializes only if CaseInfo does too.
 */
package com.rallemex.usharegobook.domain

import android.content.Context

import com.rallemex.usharegobook.R

import java.io.Serializable

/**
 * Every property defaults to null, so the class can be built with no arguments, and the generated
 * equals, hashCode and copy cover all of them.
 */
data class TerminalBookEntity (
    var add_time: String? = null,
    var author: String? = null,
    var board_id: String? = null,
    var book_name: String? = null,
    var cab_code: String? = null,
    var case_num: String? = null,
    var door_id: String? = null,
    var guid: String? = null,
    var img: String? = null,
    var is_make: Int? = null,
    var make_guid: String? = null,
    var press: String? = null,
    var price: String? = null,
    var redeem_code: Boolean? = null,
    var thumb_img: String? = null,
    var type: String? = null,
    var ISBN:String? = null,
    var ban_code: String? = null,
    var book_num: String? = null,
    var case_guid: String? = null,
    var dis_price: String? = null,
    var intro: String? = null,
    var pre_time:String? =null,
    var use_type: Int? = null,
    var type_name: String? =null,
    var case_info: CaseInfo? = null) : Serializable {
    fun getMakeString(context: Context):String{ //是否可借阅
        // Maps 1 to reserved and 2 to be_booked; null or any other value, such as 0 or 3, falls
        // back to no_appointment.
        return if(is_make!= null && is_make==1){
            context.getString(R.string.reserved)
        }else if (is_make!= null && is_make==2){
            context.getString(R.string.be_booked)
        }else {
            context.getString(R.string.no_appointment)
        }
    }

    fun getOutBookString(context: Context, type:String):String{//出书话语
        // Switches on the parameter, not on the type property, and matches exact lowercase
        // strings: "sell" gives buy_book, while "SELL" or an unknown type returns an empty string.
        when(type){
            "exchange"->{
                return context.getString(R.string.take_book)
            }
            "borrow"->{
                return context.getString(R.string.borrow_book)
            }
            "sell"->{
                return context.getString(R.string.buy_book)
            }
            "drift"->{
                return context.getString(R.string.drifting_out)
            }
            else -> {
                return ""
            }
        }
    }

    fun getInBookString(context: Context, type:String):String{//入书话语
        // Has no "sell" branch, so "sell" returns an empty string here even though
        // getOutBookString gives it a label.
        when(type){
            "exchange"->{
                return context.getString(R.string.share_book)
            }
            "borrow"->{
                return context.getString(R.string.remand_book)
            }
            "drift"->{
                return context.getString(R.string.drifting_in)
            }
            else -> {
                return ""
            }
        }
    }
}
