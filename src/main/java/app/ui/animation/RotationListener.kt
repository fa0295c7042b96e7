/*
 * Rotates the loading view's square icon about its centre in 24 discrete steps across the
 * animation's fraction. The pivot is recomputed from the icon's current size on every frame.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.miderex.lightsail.widget.LoadingAnimationView

class RotationListener(private val view: LoadingAnimationView, duration: Long, delay: Long) :
    AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val ratio = valueAnimator.animatedFraction
        val fps = 1F / 24F
        val frame = (ratio * (24)).toInt()
        // current is the fraction floored to a multiple of 1/24; fraction 0.3 gives frame 7, so
        // current is about 0.2917.
        val current = fps * frame
        view.squareIcon.let {
            it.pivotY = it.height / 2F
        }
        view.squareIcon.let {
            it.pivotX = it.width / 2F
        }
        // Each step adds 360 * 800 / 24 = 12000 degrees, which lands 120 degrees further round the
        // circle.
        view.squareIcon.rotation = current * (360) * 800 / (1F)
    }
}
