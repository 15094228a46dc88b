/*
 * Extends CommonData with a nullable list of strings as its content.
 */
package com.rallemex.sharebooks.bean

class CityLetterBean : CommonData() {
    

    var content: List<String>? = null
}
