/*
 * Open base class that supplies the nullable code and msg strings to each bean that extends it.
 */
package com.rallemex.sharebooks.bean

open class CommonData {
  
    var code: String? = null
  
    var msg: String? = null
}
