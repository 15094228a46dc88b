/*
 * Cancels every animator it was given, skipping nulls, when the observed owner is destroyed; it
 * must be added to that owner's lifecycle to take effect.
 */
package com.rallemex.usharegobook.lifecycleobserver

import android.animation.Animator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 动画执行类显示的生命周期
 * @property animators Array<out Animator?>
 */
class AnimationLifecycleObserver(vararg animators: Animator?): DefaultLifecycleObserver {
    var animators: Array<out Animator?>  = animators

    override fun onDestroy(owner: LifecycleOwner) {
        animators.forEach {
            it?.cancel()
        }
    }
}
