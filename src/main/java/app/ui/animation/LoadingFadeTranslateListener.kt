/*
 * Per-frame update listener that raises the loading view's square icon by arcHeight times the
 * animated value and fades it in with the animation's elapsed fraction.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView

class LoadingFadeTranslateListener(
    val loadingView: LoadingAnimationView,
    duration: Long
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A value that is not a Float falls back to 1, which puts the icon at the full arcHeight
        // lift.
        val value = (animation.animatedValue as? Float) ?: 1f
        val fraction = animation.animatedFraction
        loadingView.squareIcon.translationY = -loadingView.arcHeight * value
        loadingView.squareIcon.alpha = fraction
    }
}
