/*
 * Spins the loading view's square icon about its centre, changing 24 times per pass of the
 * animation fraction. Frames that stay on the step recorded in the caller's shared IntRef are
 * skipped.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.miderex.lightsail.widget.LoadingAnimationView2
import kotlin.jvm.internal.Ref

class RotationUpdateListener(
    private val state: Ref.IntRef, private val fps: Float,

    private val view: LoadingAnimationView2, duration: Long, delay: Long
) : AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val ratio = valueAnimator.animatedFraction
        val target = (ratio * (24)).toInt()
        // The modulo only affects the skip check: fraction 1 gives target 24 but frame 0.
        val frame = target % (24)
        if (state.element == frame) {
            return
        }
        state.element = frame
        // The angle uses the unwrapped target; rotation equals fps * target * 288000, so fps 0.5
        // with target 3 gives 432000 degrees.
        val angle = fps * target
        view.squareIcon.let {
            it.pivotY = it.height / 2F
        }
        view.squareIcon.let {
            it.pivotX = it.width / 2F
        }
        view.squareIcon.rotation = angle * (1) * (360) * 800 / (1F)
    }
}
