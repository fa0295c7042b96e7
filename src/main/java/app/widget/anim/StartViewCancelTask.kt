package app.widget.anim

import android.animation.ValueAnimator
import android.view.View
import com.miderex.lightsail.widget.StartView3

/** Fades the orbit dots out with the animator's fraction and hides them at the end. */
class StartViewCancelTask(private val view: StartView3) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        view.ivDotDot.alpha = 1f - fraction
        if (fraction >= 1f) view.ivDotDot.visibility = View.INVISIBLE
    }
}
