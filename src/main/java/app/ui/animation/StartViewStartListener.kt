/*
 * As its animation starts, this listener sets the start view's label to the stop-button string and
 * makes the ring fully opaque; the remaining callbacks are empty.
 */
package app.ui.animation

import android.animation.Animator
import com.miderex.lightsail.widget.StartView2
import lightsail.vpn.free.proxy.unblock.R

class StartViewStartListener(private val view: StartView2) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        view.label = view.context.getText(R.string.start_view_button_stop)
        view.ringAlpha = 1f
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
