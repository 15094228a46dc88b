/*
 * Pairs a nullable string key with a nullable string value, both internal to the module; the
 * no-argument constructor leaves both null.
 */
package com.rallemex.sharebooks.bean

/**
 * 键值对
 * */
class Entry {

    internal var key: String? = null
    internal var value: String? = null

    constructor(key:String, value:String){
        this.key = key
        this.value = value
    }

    constructor()
}
