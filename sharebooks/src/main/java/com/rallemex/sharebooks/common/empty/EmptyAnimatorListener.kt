/*
 * Implements all four Animator.AnimatorListener methods as no-ops, so a subclass or anonymous
 * object overrides only the animation events it cares about.
 */
package com.rallemex.sharebooks.common.empty

import android.animation.Animator

/**
 * 空监听
 */
open class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}

}
