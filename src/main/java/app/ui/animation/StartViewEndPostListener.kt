package app.ui.animation

import android.animation.Animator
import app.location.store.PremiumTimeTracker
import com.miderex.lightsail.widget.StartView2
import unnamed.TaskRunnable

class StartViewEndPostListener(@JvmField val view: StartView2) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // Posts task 9 to the UI handler so it runs after this callback returns, passing this
        // listener as its state.
        PremiumTimeTracker.uiHandler.post(TaskRunnable(9, this))
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
