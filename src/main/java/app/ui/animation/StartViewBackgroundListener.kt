/*
 * When its animation starts, this listener makes the start view's middle ring show startRing; the
 * other three callbacks do nothing.
 */
package app.ui.animation

import android.animation.Animator
import com.miderex.lightsail.widget.StartView2

class StartViewBackgroundListener(private val view: StartView2) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        view.middleRing = view.startRing
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
