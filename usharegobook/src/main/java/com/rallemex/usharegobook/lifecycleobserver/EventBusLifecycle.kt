/*
 * Ties an EventBus subscriber to a lifecycle: the subscriber registers with the default bus when
 * the owner is created and unregisters when it is destroyed.
 */
package com.rallemex.usharegobook.lifecycleobserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EventBusLifecycle(private val subscriber: Any): DefaultLifecycleObserver {

    @Subscribe
    override fun onCreate(owner: LifecycleOwner) {
        EventBus.getDefault().register(subscriber)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(subscriber)
    }
}
