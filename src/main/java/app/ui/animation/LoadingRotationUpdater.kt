/*
 * Spins the square icon about its center in 24 discrete steps of the animator's elapsed fraction.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView

class LoadingRotationUpdater(private val view: LoadingAnimationView, duration: Long, dotDuration: Long) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val fraction = valueAnimator.animatedFraction
        val step = 1f
        // Progress quantized into 24 frames
        val distance = (24 * fraction).toInt()

        view.squareIcon.pivotY = view.squareIcon.height / 2f
        view.squareIcon.pivotX = view.squareIcon.width / 2f
        // Because step is 1, this reduces to distance * 12000 degrees; fraction 0.5 gives distance
        // 12 and a rotation of 144000.
        view.squareIcon.rotation = step / 24f * distance * 360f * 800 / step
    }
}
