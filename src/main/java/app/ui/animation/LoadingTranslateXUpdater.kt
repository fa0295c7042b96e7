/*
 * Slides secondProgress sideways by the animated value times its own width; value 0.5 on a 200 px
 * view moves it 100 px.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView

class LoadingTranslateXUpdater(private val view: LoadingAnimationView, duration: Long) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as? Float ?: 1f

        view.secondProgress.translationX = value * view.secondProgress.width
    }
}
