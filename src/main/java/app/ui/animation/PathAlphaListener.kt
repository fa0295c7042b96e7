/*
 * Each animation frame, copies the animator's current value onto the alpha of the loading view's
 * dots, one dot per entry in paths.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.graphics.Path
import com.miderex.lightsail.widget.LoadingAnimationView2

class PathAlphaListener(
    private val view: LoadingAnimationView2, duration: Long, private val paths: java.util.ArrayList<Path>
) :
    AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // A value that is not a Float falls back to 1, which leaves the dots fully opaque.
        val offset = valueAnimator.animatedValue as? Float ?: 1F
        var index = 0
        paths.forEach { _ ->
            val itemIndex = index++
            if (itemIndex < 0)
                throw ArithmeticException("Index overflow has happened.")
            // Index 0 picks the first dot, 1 the second, and every later index the third, so five
            // paths set the third dot three times; the Path objects themselves go unused.
            when (itemIndex) {
                0 -> view.firstDot
                1 -> view.secondDot
                else -> view.thirdDot
            }.alpha = offset
        }
    }
}
