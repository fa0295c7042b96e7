/*
 * Moves each dot of the loading view along its own path as the animator runs. The animator's value
 * is snapped to one of 24 steps and scaled by dist into a fraction of each path's length. The
 * point at that distance becomes the dot's translation. pathOffset is caller-owned scratch space
 * that is overwritten on every frame and must hold at least two floats.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.graphics.Path
import android.graphics.PathMeasure
import com.miderex.lightsail.widget.LoadingAnimationView2

class PathTranslationListener(
    private val dist: Float,
    private val pathOffset: FloatArray,
    private val view: LoadingAnimationView2, duration: Long,
    private val paths: java.util.ArrayList<Path>
) : AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val ratio = valueAnimator.animatedValue as? Float ?: 1F
        // Truncation floors the value to whole steps: 0.5 gives frame 12, and with dist 1/24 that
        // puts each dot halfway, at 0.5, along its path.
        val frame = (ratio * (24)).toInt()
        val current = dist * frame
        var index = 0
        paths.forEach { path ->
            val itemIndex = index++
            if (itemIndex < 0)
                throw ArithmeticException("Index overflow has happened.")
            val view = when (itemIndex) {
                0 -> view.firstDot
                1 -> view.secondDot
                else -> view.thirdDot
            }
            // Move each dot to its position along its own path
            val measurer = PathMeasure(path, false)
            // getPosTan pins the distance to 0..length, so current above 1 parks the dot at the
            // path's end; it writes x to pathOffset[0] and y to pathOffset[1].
            measurer.getPosTan(current * measurer.length, pathOffset, null)
            view.translationX = pathOffset[0]
            view.translationY = pathOffset[1]
        }
    }
}
