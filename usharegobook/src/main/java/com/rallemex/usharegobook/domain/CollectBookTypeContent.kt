/*
 * Pairs an optional category with its optional list of books.
 */
package com.rallemex.usharegobook.domain

data class CollectBookTypeContent(var type: CollectBookType?, var book_info: List<CollectBookInfoEntity>?)
