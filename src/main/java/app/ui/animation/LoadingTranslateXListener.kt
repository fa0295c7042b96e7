/*
 * Update listener that slides the loading view's secondProgress sideways by its own width times
 * the animated value, so a value of 0.5 shifts it by half its width.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView

class LoadingTranslateXListener(
    val loadingView: LoadingAnimationView,
    duration: Long
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = (animation.animatedValue as? Float) ?: 1f
        loadingView.secondProgress.translationX = loadingView.secondProgress.width * value
    }
}
