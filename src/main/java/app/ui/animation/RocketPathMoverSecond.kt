/*
 * Per-frame update listener that turns the animator's Float value into one of 24 progress steps
 * and moves each rocket dot view to that point along its own Path, using the position that
 * PathMeasure reports.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import com.miderex.lightsail.widget.RatingRocketView

class RocketPathMoverSecond(
    val rocketView: RatingRocketView,
    duration: Long,
    val paths: ArrayList<Path>
): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = (animation.animatedValue as? Float) ?: 1f

        // Snap the progress to 24 discrete steps
        val progress = (fraction * 24).toInt() * 0.041666668f
        val mid = FloatArray(2)
        paths.forEachIndexed { index, path ->
            val dot = when (index) {
                0 -> rocketView.firstDotView
                1 -> rocketView.secondDotView
                else -> rocketView.thirdDotView
            }

            val measure = PathMeasure(path, false)
            // The mid array is overwritten for every path, and each dot reads its coordinates
            // straight after, before the loop moves on.
            measure.getPosTan(measure.length * progress, mid, null)
            dot.translationX = mid[0]
            dot.translationY = mid[1]
        }
    }
}
