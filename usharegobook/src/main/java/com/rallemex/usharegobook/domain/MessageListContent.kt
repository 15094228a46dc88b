/*
 * Pairs a nullable list of messages with an unread flag that defaults to false.
 */
package com.rallemex.usharegobook.domain

data class MessageListContent(
        var data: List<MessageEntity>?,
        var unread: Boolean = false
)
