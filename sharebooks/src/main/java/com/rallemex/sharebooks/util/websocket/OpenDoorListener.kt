/*
 * Holds one result emitted by the lock streams: a success flag, an optional message and the reply
 * type it came from.
 */
package com.rallemex.sharebooks.util.websocket

class OpenDoorListener(
        var success: Int,
        var why: String?,
        var type: Int
)
