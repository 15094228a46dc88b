/*
 * Message details response extending CommonData; data-class equality compares only content.
 */
package com.rallemex.usharegobook.domain

data class MessageDetailsBean(var content: MessageEntity?) : CommonData()
