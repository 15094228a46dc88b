/*
 * Immutable display values; txt and url default to null, showSubmit defaults to true.
 */
package com.rallemex.usharegobook.domain

data class EntryShow(
    val txt:String?=null,
    val url:Any?=null,
    val showSubmit:Boolean=true
)
