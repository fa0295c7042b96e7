/*
 * Fades StartView3's inner circle between white and black by the animator's float value,
 * recoloring only when that value enters a new one of 24 slots.
 */
package app.widget.anim

import android.animation.ValueAnimator
import android.graphics.Color
import com.miderex.lightsail.widget.StartView3

internal class StartViewColorListener(
    private val lastFrameIndex: kotlin.jvm.internal.Ref.IntRef,
    private val view: StartView3
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newFraction = (animation.animatedValue as Float)
        val frameCount = 24
        // A value of 0.5 lands in slot 12; the slot is kept in the shared Ref, so it survives
        // between callbacks.
        val frameIndex = (newFraction * frameCount).toInt() % frameCount

        if (lastFrameIndex.element != frameIndex) {
            lastFrameIndex.element = frameIndex

            val color = view.argbEvaluator.evaluate(
                newFraction,
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#000000"),
            ) as Int

            // Set to the color interpolated for the current fraction.
            view.innerCircleColor = color

            // postInvalidate queues the redraw, so it also works when the update arrives off the
            // UI thread.
            view.postInvalidate()
        }
    }
}
