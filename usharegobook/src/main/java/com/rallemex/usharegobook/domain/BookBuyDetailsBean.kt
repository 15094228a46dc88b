/*
 * Wraps BookBuyDetailsContent as content. As a data class, its equals and copy look only at
 * content, not at properties from CommonData.
 */
package com.rallemex.usharegobook.domain

data class BookBuyDetailsBean(
        var content: BookBuyDetailsContent?
) : CommonData()
