/*
 * As its animation starts, this listener switches the start view's inner ring to stopRing; end,
 * cancel and repeat do nothing.
 */
package app.ui.animation

import android.animation.Animator
import com.miderex.lightsail.widget.StartView2

class StartViewResetListener(private val view: StartView2) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        view.innerRing = view.stopRing
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
