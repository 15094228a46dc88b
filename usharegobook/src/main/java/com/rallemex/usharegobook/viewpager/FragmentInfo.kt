/*
 * Describes one pager page: the Fragment class to create, plus an optional title and info string.
 * Each constructor sets some of these fields and leaves the rest null.
 */
package com.rallemex.usharegobook.viewpager

class FragmentInfo {

    var title: String? = null
    /**
     * ViewPagerAdapter creates this class by reflection, so it needs a public no-argument
     * constructor.
     */
    var fragment: Class<*>? = null
    var info: String? = null

    constructor(title: String, fragment: Class<*>, info: String) {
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

    constructor(title: String, fragment: Class<*>) {
        this.title = title
        this.fragment = fragment
    }
}
