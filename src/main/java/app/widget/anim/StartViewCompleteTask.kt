package app.widget.anim

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.StartView3

/** Fades the orbit dots in with the animator's fraction. */
class StartViewCompleteTask(private val view: StartView3) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.ivDotDot.alpha = animation.animatedFraction
    }
}
