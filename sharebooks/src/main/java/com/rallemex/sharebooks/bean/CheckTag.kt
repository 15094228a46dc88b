/*
 * Open base class that gives subclasses a mutable isChecked flag, which starts false.
 */
package com.rallemex.sharebooks.bean

open class CheckTag {

    var isChecked: Boolean = false
}
