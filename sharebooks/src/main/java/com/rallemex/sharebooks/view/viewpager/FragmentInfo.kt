/*
 * Holds a fragment class with an optional title and info string for a view pager; the four
 * constructors differ only in which of title and info they fill, and leave the rest null.
 */
package com.rallemex.sharebooks.view.viewpager

class FragmentInfo {
    var title: String? = null
    var fragment: Class<*>? = null
    var info: String? = null


    constructor(
        title: String,
        fragment: Class<*>,
        info: String
    ) {
        this.title = title
        this.fragment = fragment
        this.info = info
    }

    constructor(fragment: Class<*>, info: String) {
        this.fragment = fragment
        this.info = info
    }

    constructor(fragment: Class<*>) {
        this.fragment = fragment
    }

    constructor(
        title: String,
        fragment: Class<*>
    ) {
        this.title = title
        this.fragment = fragment
    }

}
