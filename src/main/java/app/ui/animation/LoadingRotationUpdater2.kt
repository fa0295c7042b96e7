/*
 * Spins the square icon about its center, but only when the animator's fraction enters a new one
 * of 24 frames. The caller-owned state holds the last frame applied.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView2
import kotlin.jvm.internal.Ref

class LoadingRotationUpdater2(
        private val state: Ref.IntRef,
        private val step: Float,
        private val view: LoadingAnimationView2,
        duration: Long,
        dotDuration: Long
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val fraction = valueAnimator.animatedFraction
        // At fraction 1 the truncated value is 24, so % 24 maps the end back to frame 0.
        val frame = (fraction * 24).toInt() % 24

        // Only update when the animation advances to another of the 24 frames
        if (state.element == frame) {
            return
        }
        state.element = frame

        val distance = step * (fraction * 24).toInt()

        view.squareIcon.pivotY = view.squareIcon.height / 2f
        view.squareIcon.pivotX = view.squareIcon.width / 2f
        // This works out to step * frame count * 288000 degrees; fraction 0.5 gives 12 * step *
        // 288000.
        view.squareIcon.rotation = distance * 360f * 800 / 1
    }
}
