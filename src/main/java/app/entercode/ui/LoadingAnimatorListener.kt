/*
 * Calls onFragmentStart on the loading fragment, reached through the runnable's coroutine, when
 * the failure icon's animation ends. The other three callbacks do nothing.
 */
package app.entercode.ui

import android.animation.Animator

class LoadingAnimatorListener(
        private val owner: ShowFailedRunnable
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        owner.coroutine.fragment.onFragmentStart()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

}
