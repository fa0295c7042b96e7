/*
 * Update listener that sets the same animated alpha on the dot views of RatingRocketView, choosing
 * each dot by its position in the paths list and ignoring the path shapes.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.graphics.Path
import com.miderex.lightsail.widget.RatingRocketView

class RocketDimUpdater(
    val rocketView: RatingRocketView,
    duration: Long,
    val paths: ArrayList<Path>
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // When animatedValue is not a Float, alpha defaults to 1, so the dots show fully.
        val alpha = (animation.animatedValue as? Float) ?: 1f
        paths.forEachIndexed { index, _ ->
            val dot = when (index) {
                0 -> rocketView.firstDotView
                1 -> rocketView.secondDotView
                else -> rocketView.thirdDotView
            }
            dot.alpha = alpha
        }
    }
}
