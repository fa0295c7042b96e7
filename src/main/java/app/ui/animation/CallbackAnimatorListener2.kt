/*
 * Wraps a function as an AnimatorListener that runs it with the animator on animation end and
 * ignores start, cancel and repeat events.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.Animator.AnimatorListener

class CallbackAnimatorListener2(
    private val callback: (Animator) -> Unit
) : AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    /**
     * A cancelled animator still ends up here, because Android follows onAnimationCancel with
     * onAnimationEnd.
     */
    override fun onAnimationEnd(animator: Animator) {
        callback(animator)
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
