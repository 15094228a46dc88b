/*
 * Holds a navigation string and a list of NewNavigation, both nullable yet required by the
 * constructor.
 */
package com.rallemex.usharegobook.domain

data class RealSceneContent(
        var navigation: String?,
        var new_navigation: List<NewNavigation>?
)
