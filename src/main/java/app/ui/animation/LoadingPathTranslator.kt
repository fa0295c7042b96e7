/*
 * Per-frame update listener that moves each dot of LoadingAnimationView2 along its own Path.
 * PathMeasure reads the point at a stepped fraction of that path's length into the shared mid
 * array, and the result becomes the dot's translation.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import com.miderex.lightsail.widget.LoadingAnimationView2

class LoadingPathTranslator(
    val scale: Float,
    val mid: FloatArray,
    val loadingView: LoadingAnimationView2,
    duration: Long,
    val paths: ArrayList<Path>
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = (animation.animatedValue as? Float) ?: 1f

        // The value is first cut to a whole step out of 24 and then scaled. For example, value 0.5
        // with scale 0.04 gives step 12, so the dot sits at 0.48 of the path's length.
        val frame = (fraction * 24).toInt() * scale

        paths.forEachIndexed { index, path ->
            val dot = when (index) {
                0 -> loadingView.firstDot
                1 -> loadingView.secondDot
                else -> loadingView.thirdDot
            }

            val measure = PathMeasure(path, false)
            // getPosTan pins the distance to the range from 0 to the path length and writes x and
            // y into mid, which every dot reuses, so each dot copies the result before the next
            // path overwrites it.
            measure.getPosTan(measure.length * frame, mid, null)
            dot.translationX = mid[0]
            dot.translationY = mid[1]
        }
    }
}
