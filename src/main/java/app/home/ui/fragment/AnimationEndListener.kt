/*
 * Animator listener whose only action is at the end of an animation, when it asks HomeFragment to
 * open the location picker for its host.
 */
package app.home.ui.fragment

import android.animation.Animator

class AnimationEndListener(private val host: HomeFragment) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        HomeFragment.openLocationPicker(host, true)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
