/*
 * Lifts the square icon by arcHeight times the animated value while fading it in with the
 * animator's elapsed fraction.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView2

class LoadingFadeTranslateUpdater2(private val view: LoadingAnimationView2, duration: Long) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as? Float ?: 1f
        val fraction = valueAnimator.animatedFraction

        // Negative translationY moves up: with arcHeight 30 and value 0.5, the icon sits 15 px
        // above rest.
        view.squareIcon.translationY = -view.arcHeight * value
        view.squareIcon.alpha = fraction
    }
}
