/*
 * Moves each dot of the second loading view along its own path. The animated value is cut to one
 * of 24 steps and multiplied by step; the result is read as a fraction of the path length, and the
 * point found there becomes the dot's translation.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import com.miderex.lightsail.widget.LoadingAnimationView2

class LoadingPathUpdater2(
        private val step: Float,
        private val pointsArray: FloatArray,
        private val view: LoadingAnimationView2,
        duration: Long,
        private val paths: ArrayList<Path>
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as? Float ?: 1f
        // With value 0.5 and step 1/24, this gives 12 * 1/24 = 0.5, which is the path's midpoint.
        val distance = step * (24 * value).toInt()

        paths.forEachIndexed { index, path ->
            val dot = when (index) {
                0 -> view.firstDot
                1 -> view.secondDot
                else -> view.thirdDot
            }
            val pathMeasure = PathMeasure(path, false)
            // getPosTan writes x into index 0 and y into index 1 of the shared pointsArray.
            pathMeasure.getPosTan(pathMeasure.length * distance, pointsArray, null)
            dot.translationX = pointsArray[0]
            dot.translationY = pointsArray[1]
        }
    }
}
