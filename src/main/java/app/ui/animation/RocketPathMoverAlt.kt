/*
 * Update listener that places each dot view of RatingRocketView on its path at a stepped fraction
 * of the path's length. Between steps the dots stay still, which gives a jumpy motion.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import com.miderex.lightsail.widget.RatingRocketView

class RocketPathMoverAlt(
    val rocketView: RatingRocketView,
    duration: Long,
    val paths: ArrayList<Path>
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = (animation.animatedValue as? Float) ?: 1f
        // Snap the progress to 24 discrete steps
        val progress = (fraction * 24).toInt() * 0.041666668f
        val posTan = floatArrayOf(0f, 0f)
        paths.forEachIndexed { index, path ->
            val dot = when (index) {
                0 -> rocketView.firstDotView
                1 -> rocketView.secondDotView
                else -> rocketView.thirdDotView
            }
            val measure = PathMeasure(path, false)
            // getPosTan pins the distance to the path, so a distance just beyond the length still
            // returns the end point.
            measure.getPosTan(measure.length * progress, posTan, null)
            dot.translationX = posTan[0]
            dot.translationY = posTan[1]
        }
    }
}
