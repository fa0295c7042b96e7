/*
 * When its animation ends, this listener moves the start view into state 4 through
 * transitionState; start, cancel and repeat are ignored.
 */
package app.ui.animation

import android.animation.Animator
import com.miderex.lightsail.widget.StartView2

class StartViewEndListener(private val view: StartView2) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        view.transitionState(4)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
