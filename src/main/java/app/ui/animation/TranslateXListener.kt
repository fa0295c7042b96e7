/*
 * Shifts the loading view's second progress bar along x by the animator's value times the bar's
 * width. It redraws only when the value enters a new 24th step, which is tracked in a
 * caller-shared IntRef.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.miderex.lightsail.widget.LoadingAnimationView2
import kotlin.jvm.internal.Ref

class TranslateXListener(
    private val state: Ref.IntRef,
    private val view: LoadingAnimationView2, duration: Long
) : AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val progress = valueAnimator.animatedValue as? Float ?: 1F

        // Quantize to 24 steps and skip updates within the same step
        val frame = (progress * (24)).toInt() % (24)
        // A first frame whose step already matches state's initial value is dropped.
        if (state.element == frame) {
            return
        }
        state.element = frame

        val progressbar2 = view.secondProgressBar
        // Example: 0.25 on a 320px bar gives translationX 80; a non-Float value counts as 1 and
        // wraps to step 0.
        progressbar2.setTranslationX(progress * progressbar2.getWidth())
    }
}
