/*
 * Sets the alpha of every dot in the loading view to the animator's float value on each frame, so
 * the dots fade together.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.graphics.Path
import com.miderex.lightsail.widget.LoadingAnimationView

class LoadingAlphaUpdater(private val view: LoadingAnimationView, duration: Long, private val paths: ArrayList<Path>) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // A non-Float animated value falls back to 1f, fully opaque.
        val value = valueAnimator.animatedValue as? Float ?: 1f

        // Index 0 and 1 pick the first two dots; index 2 and any later index map to the third dot.
        paths.forEachIndexed { index, path ->
            val dot = when (index) {
                0 -> view.firstDot
                1 -> view.secondDot
                else -> view.thirdDot
            }
            dot.alpha = value
        }
    }
}
