/*
 * Wraps an int type in a BusObject and posts it to the default EventBus.
 */
package com.rallemex.usharegobook.bus

import org.greenrobot.eventbus.EventBus

object EventUtil {
    fun post(type: Int) {
        EventBus.getDefault().post(BusObject(type))
    }
}
