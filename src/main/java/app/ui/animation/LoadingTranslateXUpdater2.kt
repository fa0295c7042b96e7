/*
 * Slides secondProgressBar sideways by the animated value times its width. Updates are skipped
 * until the value crosses into another of 24 frames, tracked in the caller's state.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView2
import kotlin.jvm.internal.Ref

class LoadingTranslateXUpdater2(private val state: Ref.IntRef, private val view: LoadingAnimationView2, duration: Long) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as? Float ?: 1f
        // This uses the animated value, not the fraction: value 0.5 gives frame 12.
        val frame = (value * 24).toInt() % 24

        if (state.element == frame) {
            return
        }
        state.element = frame

        view.secondProgressBar.translationX = value * view.secondProgressBar.width
    }
}
