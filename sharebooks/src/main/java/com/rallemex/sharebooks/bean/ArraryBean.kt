/*
 * Response bean whose content is a plain list of strings, possibly null.
 */
package com.rallemex.sharebooks.bean

class ArraryBean : CommonData(){

    var content: List<String>? = null
}
