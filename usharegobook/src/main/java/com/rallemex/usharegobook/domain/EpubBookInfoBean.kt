/*
 * Extends CommonData with one nullable EpubBookInfoContent payload named content.
 */
package com.rallemex.usharegobook.domain

data class EpubBookInfoBean(
    var content: EpubBookInfoContent?
): CommonData()
